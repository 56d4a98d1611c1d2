/*
 * Hands a reload of parking sessions to the injected sessions component and returns its promise
 * under the refresh interface's generic types.
 */
package dk.brarono.okbilistkit.components.models.parking.sessions

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import torsaria.flowcomponents.parking.Start.ParkingSessionsRefreshComponentInterface

/**
 * Component that handles refreshing a users parking sessions
 */
class ParkingSessionsRefreshComponent(private val parkingSessionComponent: ParkingSessionsComponentProtocol) :
        Component(), ParkingSessionsRefreshComponentInterface {

    /**
     * The unchecked cast changes only the static type. The same promise object is returned, with
     * no error mapping added.
     */
    override fun reloadParkingSessions(): Promise<Any?, Throwable, Any?> {
        return parkingSessionComponent.refreshParkingSessions() as Promise<Any?, Throwable, Any?>
    }
}
