/*
 * Forwards each event and screen unchanged to the wrapped delegate tracker, adding no behaviour,
 * state or filtering of its own.
 */
package analytics2

import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker

class DelegatingHomeChargingTracker(private val delegate: AnalyticsTracker) : AnalyticsTracker {
    override fun trackEvent(event: RennoFenAnalyticsTracker.Event) {
        delegate.trackEvent(event)
    }

    override fun trackScreen(screen: RennoFenAnalyticsTracker.Screen) {
        delegate.trackScreen(screen)
    }
}
