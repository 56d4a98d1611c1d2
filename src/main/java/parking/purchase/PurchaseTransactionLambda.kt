/*
 * Reacts to a finished purchase coordinator transaction. The active flow is cleared in both cases.
 * A restarted purchase then starts again for the same area protocol and location, while a
 * completed transaction is only logged.
 */
package parking.purchase

import app.location2.GeoLocation
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import torsaria.UIComponents.ProductPurchaseCoordinatorTransaction
import app.logging2.Logger2

/**
 * Handles the on complete purchase flow
 */
internal class PurchaseTransactionLambda(
    private val component: ParkingPurchaseFlowComponent, private val protocol: ParkingAreaProtocol, private val currentItem: GeoLocation) {

    suspend operator fun invoke(it: ProductPurchaseCoordinatorTransaction) {
        // Clearing comes first, so startPurchaseForArea runs after the previous flow has been
        // cleared.
        component.activeFlow.clear(true)

        when (it) {
            is ProductPurchaseCoordinatorTransaction.productPurchaseRestarted ->
                component.startPurchaseForArea(protocol, currentItem)

            is ProductPurchaseCoordinatorTransaction.productPurchaseTransaction -> {
                Logger2.AutoStartLogger.debug("[ParkingPurchaseFlowCreatorComponent] [startParking] [SUCCESS] ${it.productPurchaseTransaction}")
            }
        }
    }
}
