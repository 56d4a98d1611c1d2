/*
 * Exposes parking areas as a one-off list, as observation registered by ObserverKey, and by lookup
 * on id. It also offers a retry that notifies observers, and inherits the refresh operations.
 */
package dk.brarono.parkingkit.components.areas

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import app.common.ObserverKey

interface ParkingAreasComponentProtocol : ParkingAreasRefreshProtocol {

    fun observeParkingAreas(observerKey: ObserverKey): Promise<*, *, *>

    fun observeChanges(observerKey: ObserverKey): Promise<*, *, *>

    fun removeParkingAreasObserver(observerKey: ObserverKey)

    fun retryParkingAreasAndNotifyObservers(): Promise<*, *, *>

    fun parkingAreas(): Promise<List<ParkingAreaProtocol>, ParkingAreasError, Any?>

    /**
     * Fails with ParkingAreasLookupError, whose only case is notFound.
     */
    fun parkingAreaWithId(id: String): Promise<ParkingAreaProtocol, ParkingAreasLookupError, Any?>
}
