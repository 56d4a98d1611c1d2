/*
 * Resumes a parking session with a fixed action, passing no payment data and no activity to
 * resumeParkingSession.
 */
package parking.purchase

import dk.brarono.parkingkit.entities.LocalParkingSession
import torsaria.definitions.ParkingAction

internal class ResumeParkingActionContinuation(
    private val coordinator: ParkingPurchaseFlowComponent,
    private val action: ParkingAction,
) {
    suspend operator fun invoke(session: LocalParkingSession) {
        coordinator.resumeParkingSession(session, action, null, null)
    }
}
