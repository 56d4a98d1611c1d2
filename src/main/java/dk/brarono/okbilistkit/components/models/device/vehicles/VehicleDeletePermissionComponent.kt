/*
 * Allows a vehicle to be deleted only when no active parking session uses its registration number.
 * It waits for the session list and fails with unknown if no list comes back. If any active
 * session matches, it fails with deniedParkingInProgress; otherwise the promise succeeds with
 * Unit.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.parkingkit.entities.LocalParkingSession
import torsaria.definitions.ParkingSessionStatus

class VehicleDeletePermissionComponent(
    val parkingSessionsComponent: ParkingSessionsComponentProtocol
) : Component(),
    VehicleDeletePermissionComponentProtocol {
    // MARK: - Actions

    override fun canDeleteVehicle(registrationNumber: String): Promise<Unit, Throwable, Any?> {
        return promiseAsync {
            //MARK:- Step 1. Get parking sessions
            val parkingSessionList = parkingSessionsComponent.parkingSessions().waitForResult()
            // A failed or null session fetch leaves nothing to check, so permission is not
            // granted.
            parkingSessionList.valueOrNull ?: return@promiseAsync error(VehicleDeletePermissionError.unknown)
            val parkingSessions = parkingSessionList.valueOrNull as List<LocalParkingSession>

            //MARK:- Step 2. Find active parking sessions for vehicle
            val openVehicleMatches = parkingSessions.filter { session ->
                val isActiveStatus = session.status == ParkingSessionStatus.active.rawValue
                // Registration numbers are compared exactly with ==, so differences in case or
                // spacing do not match.
                val isInSession = session.parkingSession.vehicleRegistrationNumber == registrationNumber

                isActiveStatus && isInSession
            }
            if (openVehicleMatches.isNotEmpty()) {
                return@promiseAsync error(VehicleDeletePermissionError.deniedParkingInProgress)
            }

            //MARK:- Step 3. All permission checks succeeded
            return@promiseAsync success(Unit)
        }
    }
}
