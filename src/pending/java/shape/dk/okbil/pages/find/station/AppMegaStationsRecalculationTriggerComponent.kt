package shape.dk.okbil.pages.find.station

import app.common.DefaultComponent
import app.common.ObserverKey
import app.common.StateHolder
import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsRecalculationTrigger
import dk.brarono.utilitieskit.NotificationStreams

/**
 * observeRecalculationTriggerFire returns the same promise on every call.
 */
class AppMegaStationsRecalculationTriggerComponent : MegaStationsRecalculationTrigger {
    private val response = Promise<Any?, Throwable, Any?>()
    /**
     * Each instance has its own key, so its observation of the shared stream stays separate from
     * other observers.
     */
    private val key = ObserverKey()

    override fun initialize() {
        // Observe the main activity resume stream, creating it on first use
        val forName = NotificationStreams.mainActivityResume.value
        val stateHolder = DefaultComponent.registry.getOrPut(forName) { StateHolder { } }
        stateHolder.lookupPromise(key)
    }

    override fun observeRecalculationTriggerFire(): Promise<Any?, Throwable, Any?> {
        return response
    }
}
