/*
 * Contract for the parking sessions component: besides refreshing sessions and their statuses, it
 * adds and removes observers by key, lists local sessions, and looks one up by token or vehicle
 * registration.
 */
package dk.brarono.parkingkit.components.sessions

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.LocalParkingSession

interface ParkingSessionsComponentProtocol :
    ParkingSessionsRefreshProtocol,
    ParkingSessionsStatusRefreshProtocol {

    fun removeParkingSessionsObserver(observerKey: ObserverKey)

    fun observeParkingSessions(observerKey: ObserverKey): Promise<*, *, *>

    fun parkingSessions(): Promise<List<LocalParkingSession>, Throwable, Any?>

    fun parkingSessionWithToken(token: String): Promise<LocalParkingSession, ParkingSessionsLookupError, Any?>

    fun parkingSessionWithVehicleRegistration(vehicleRegistration: String): Promise<LocalParkingSession, ParkingSessionsLookupError, Any?>
}
