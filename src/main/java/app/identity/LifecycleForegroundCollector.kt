/*
 * Watches app lifecycle events and, when the app returns to the foreground, reports an appStart
 * through the mParticle tracker.
 */
package app.identity

import dk.brarono.okbilistkit.components.models.application.lifecycle.LifecycleEvents
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleForegroundCollector(
    private val tracker: MParticleAnalyticsTracker
) : FlowCollector<LifecycleEvents> {

    /**
     * Called once per collected lifecycle value; values other than foreground are ignored.
     */
    override suspend fun emit(value: LifecycleEvents) {
        // Sends appStart on every foreground event, but only once tracker.pageContext is
        // non-empty.
        if (value == LifecycleEvents.foreground && tracker.pageContext.isNotEmpty()) {
            tracker.navigateToStation(AnalyticsTracker.Event.appStart)
        }
    }
}
