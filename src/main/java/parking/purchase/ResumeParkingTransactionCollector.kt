/*
 * Handles the transaction result of a resumed parking purchase for one session. The active flow is
 * cleared first in every case. A restart looks up the session's parking area and starts a fresh
 * purchase for it through ParkingAreaLocationCollector, so the vehicle location is carried along;
 * a completed transaction is only logged.
 */
package parking.purchase

import app.logging2.Logger2
import dk.brarono.parkingkit.entities.LocalParkingSession
import torsaria.UIComponents.ProductPurchaseCoordinatorTransaction

internal class ResumeParkingTransactionCollector(
    private val coordinator: ParkingPurchaseFlowComponent,
    private val session: LocalParkingSession
) {
    suspend operator fun invoke(
        transaction: ProductPurchaseCoordinatorTransaction
    ) {
        // Clearing happens before the branch, so a restarted purchase begins from an emptied flow.
        coordinator.activeFlow.clear(true)

        when (transaction) {
            is ProductPurchaseCoordinatorTransaction.productPurchaseRestarted -> {
                // Both callbacks run on the coordinator's dispatcher. A lookup error is ignored,
                // so in that case the flow stays cleared and no purchase restarts.
                coordinator.parkingAreasComponent.parkingAreaWithId(session.parkingSession.areaId())
                    .onValue({ area ->
                        ParkingAreaLocationCollector(coordinator, session)(area)
                    }, coordinator.dispatcher)
                    .onError({
                    }, coordinator.dispatcher)
            }
            is ProductPurchaseCoordinatorTransaction.productPurchaseTransaction -> {
                Logger2.verbose("[ParkingPurchaseFlowCreatorComponent] [resumeParking] [SUCCESS] ${transaction.productPurchaseTransaction}")
            }
        }
    }
}
