/*
 * Logs each purchase coordinator error, then decides whether to tear down the active purchase
 * flow. A cancellation after a completed transaction is ignored, whether it arrives directly or
 * wrapped inside a product purchase error. Every other error clears the component's active flow
 * with true.
 */
package parking.purchase

import app.logging2.Logger2
import torsaria.UIComponents.ProductPurchaseCoordinatorError
import torsaria.definitions.ProductPurchaseError

/**
 * Handles purchase errors
 */
internal class PurchaseErrorLambda(
    private val component: ParkingPurchaseFlowComponent) {

    suspend operator fun invoke(it: ProductPurchaseCoordinatorError) {
        // This log runs before any filtering, so ignored cancellations are still logged once.
        Logger2.AutoStartLogger.debug("[ParkingPurchaseFlowCreatorComponent] [startParking] [ERROR] $it")

        // Each branch that clears the flow logs the error a second time first, so a cleared flow
        // leaves two log lines.
        when (it) {
            is ProductPurchaseCoordinatorError.cancelledAfterCompletedTransaction -> return // ignore this
            is ProductPurchaseCoordinatorError.productPurchaseError ->
                when (it.transactionProductPurchaseError) {
                    is ProductPurchaseError.cancelledAfterCompletedTransaction -> return // ignore this
                    else -> {
                        Logger2.AutoStartLogger.debug("[ParkingPurchaseFlowCreatorComponent] [startParking] [ERROR] clear with error $it")
                        component.activeFlow.clear(true)
                    }
                }
            else -> {
                Logger2.AutoStartLogger.debug("[ParkingPurchaseFlowCreatorComponent] [startParking] [ERROR] clear with error $it")
                component.activeFlow.clear(true)
            }
        }
    }
}
