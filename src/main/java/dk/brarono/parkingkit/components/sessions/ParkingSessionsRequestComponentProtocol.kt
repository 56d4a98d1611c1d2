/*
 * Declares the contract for fetching a device's ongoing parking sessions as a promise.
 */
package dk.brarono.parkingkit.components.sessions

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.LocalParkingSession

interface ParkingSessionsRequestComponentProtocol {
    fun ongoingParkingSessions(deviceId: String): Promise<List<LocalParkingSession>, *, Any?>
}
