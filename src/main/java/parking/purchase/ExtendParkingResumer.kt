/*
 * Resumes the purchase of an existing parking session in the extend state, with no action, payment
 * data or activity supplied.
 */
package parking.purchase

import dk.brarono.parkingkit.entities.LocalParkingSession
import torsaria.flowcomponents.ParkingResumeStateSelection

internal class ExtendParkingResumer(
    private val coordinator: ParkingPurchaseFlowComponent
) {
    suspend operator fun invoke(session: LocalParkingSession) {
        coordinator.resumeSessionPurchase(
            session,
            ParkingResumeStateSelection.extend,
            null,
            null,
            null
        )
    }
}
