/*
 * Contract for refreshing parking sessions, returning a promise of any types.
 */
package dk.brarono.parkingkit.components.sessions

import dk.brarono.componentkit3.Promise

interface ParkingSessionsRefreshProtocol {

    fun refreshParkingSessions(): Promise<*, *, *>
}
