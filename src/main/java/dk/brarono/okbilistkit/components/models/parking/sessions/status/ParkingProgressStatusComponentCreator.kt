/*
 * Builds a status component for one parking session, identified by its transaction token. The
 * creator holds the sessions and service time dependencies and passes them, with the token, into
 * each new ParkingSessionStatusComponent.
 */
package dk.brarono.okbilistkit.components.models.parking.sessions.status

import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.okservicetimekit.ParkingServiceTimeQualifier
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import torsaria.flowcomponents.ParkingProgressStatusComponentCreatorProtocol
import torsaria.flowcomponents.ParkingProgressStatusComponentProtocol

class ParkingProgressStatusComponentCreator constructor(
    private val parkingSessionsComponent: ParkingSessionsComponentProtocol,
    @ParkingServiceTimeQualifier private val parkingServiceTimeComponent: OKServiceTimeComponentProtocol
) : ParkingProgressStatusComponentCreatorProtocol {

    override fun parkingProgressStatusComponent(
        parkingSessionTransactionToken: String
    ): ParkingProgressStatusComponentProtocol {
        // Each call returns a separate component that is not yet monitoring, so the caller must
        // call monitorStatus on it before any updates arrive.
        return ParkingSessionStatusComponent(
            parkingSessionsComponent,
            parkingServiceTimeComponent,
            parkingSessionTransactionToken
        )
    }
}
