/*
 * Turns each resume of the main activity into a recalculation signal for mega stations. initialize
 * finds or creates the state holder registered under the resume stream's name, subscribes to it
 * with this component's observer key, and notifies one long-lived promise on each notification.
 * observeRecalculationTriggerFire hands out that same promise, so it only fires after initialize
 * has run.
 */
package shape.dk.okbil.pages.find.station

import app.common.DefaultComponent
import app.common.ObserverKey
import app.common.StateHolder
import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsRecalculationTrigger
import dk.brarono.okstationskit.models.stations.mega_stations.OkStationsKitError
import dk.brarono.utilitieskit.NotificationStreams

class AppMegaStationsRecalculationTriggerComponent : MegaStationsRecalculationTrigger {
    /**
     * Only ever notified here, never resolved, so every caller of observeRecalculationTriggerFire
     * shares one stream of fire events.
     */
    private val response = Promise<Unit?, OkStationsKitError, Unit?>()
    private val key = ObserverKey()

    override fun initialize() {
        // Observe the main activity resume stream, creating it on first use
        val forName = NotificationStreams.mainActivityResume.value
        // The registry is shared, so getOrPut reuses a holder that another component already
        // registered under the same name.
        val stateHolder = DefaultComponent.registry.getOrPut(forName) { StateHolder<Any?> { it() } } as StateHolder<*>
        // Each resume of the main activity fires the trigger.
        stateHolder.lookupPromise(key).onMainNotification { response.notify(Unit) }
    }

    override fun observeRecalculationTriggerFire(): Promise<Unit?, OkStationsKitError, Unit?> {
        return response
    }
}
