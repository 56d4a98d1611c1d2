/*
 * Holds the parking-session cache that CoroutineActionLambda's caseId 0 reads and rewrites, along
 * with a service-time component and an optional UserTrackingComponent.
 */
package app.parking

import dk.brarono.componentkit3.Component
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheComponentProtocol

class ParkingSessionsComponent2(
    val cacheComponent: ParkingSessionsCacheComponentProtocol,
    val parkingServerTimeComponent: OKServiceTimeComponentProtocol,
    val dependency: UserTrackingComponent?
) : Component()
