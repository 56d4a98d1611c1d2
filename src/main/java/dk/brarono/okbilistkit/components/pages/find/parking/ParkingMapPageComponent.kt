/*
 * Gives the parking map page one entry point that forwards to a parking areas component and a
 * location messages trigger component. Observing parking area updates and stopping them go
 * straight through, keyed by the caller's ObserverKey. Retry and the map appear, disappear and
 * delegate calls are each wrapped in the inherited async helper instead.
 */
package dk.brarono.okbilistkit.components.pages.find.parking

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location_messages.trigger.LocationMessagesParkingActionInterface
import dk.brarono.okbilistkit.components.models.location_messages.trigger.LocationMessagesTriggerComponentInterface
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol

internal class ParkingMapPageComponent(
    private val parkingAreasComponent: ParkingAreasComponentProtocol,
    private val locationMessagesTriggerComponent: LocationMessagesTriggerComponentInterface
) : Component(), ParkingMapPageComponentProtocol {

    // <editor-fold desc="Parking Areas">
    override fun observeParkingAreas(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        // The parking component's promise is cast to the Any? shape the protocol returns, and the
        // suppression covers this generic cast, which the compiler cannot check.
        @Suppress("UNCHECKED_CAST")
        return parkingAreasComponent.observeParkingAreas(observerKey) as Promise<Any?, Throwable, Any?>
    }

    override fun retryParkingAreasAfterError() {
        async { parkingAreasComponent.retryParkingAreasAndNotifyObservers() }
    }

    /**
     * Pass the same key that was given to observeParkingAreas so that the matching observer is
     * removed.
     */
    override fun stopObserveParkingAreas(observerKey: ObserverKey) =
        parkingAreasComponent.removeParkingAreasObserver(observerKey)
    // </editor-fold>

    // <editor-fold desc="LocationMessagesParkingEventInterface">
    override fun parkingMapDidAppear() {
        async { locationMessagesTriggerComponent.parkingMapDidAppear() }
    }

    override fun parkingMapDidDisappear() {
        async { locationMessagesTriggerComponent.parkingMapDidDisappear() }
    }

    override fun setActionDelegate(delegate: LocationMessagesParkingActionInterface) {
        async { locationMessagesTriggerComponent.setActionDelegate(delegate) }
    }
    // </editor-fold>
}
