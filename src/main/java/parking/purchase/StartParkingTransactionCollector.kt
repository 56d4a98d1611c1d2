/*
 * Handles the transaction result of a new parking purchase for a known area id. The active flow is
 * always cleared first. On a restart the area is fetched again and a purchase is started for it
 * without a vehicle location; a finished transaction is only logged.
 */
package parking.purchase

import app.logging2.Logger2
import torsaria.UIComponents.ProductPurchaseCoordinatorTransaction

internal class StartParkingTransactionCollector(
    private val coordinator: ParkingPurchaseFlowComponent,
    private val parkingAreaId: String
) {
    suspend operator fun invoke(
        transaction: ProductPurchaseCoordinatorTransaction
    ) {
        coordinator.activeFlow.clear(true)

        when (transaction) {
            is ProductPurchaseCoordinatorTransaction.productPurchaseRestarted -> {
                // Unlike the resume path, null is passed as the location here. A failed lookup is
                // ignored, which leaves the flow cleared with no new purchase.
                coordinator.parkingAreasComponent.parkingAreaWithId(parkingAreaId)
                    .onValue({ coordinator.startPurchaseForArea(it, null) }, coordinator.dispatcher)
                    .onError({
                    }, coordinator.dispatcher)
            }
            is ProductPurchaseCoordinatorTransaction.productPurchaseTransaction -> {
                Logger2.verbose("[ParkingPurchaseFlowCreatorComponent] [startParking] [SUCCESS] ${transaction.productPurchaseTransaction}")
            }
        }
    }
}
