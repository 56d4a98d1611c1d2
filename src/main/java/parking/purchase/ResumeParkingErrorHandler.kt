/*
 * Logs an error from resuming a parking purchase. Unless the error is
 * cancelledAfterCompletedTransaction, given either directly or wrapped inside
 * productPurchaseError, the handler then clears the coordinator's active flow.
 */
package parking.purchase

import app.logging2.Logger2
import torsaria.UIComponents.ProductPurchaseCoordinatorError
import torsaria.definitions.ProductPurchaseError

internal class ResumeParkingErrorHandler(
    private val coordinator: ParkingPurchaseFlowComponent
) {
    suspend operator fun invoke(
        error: ProductPurchaseCoordinatorError
    ) {
        Logger2.debug("[ParkingPurchaseFlowCreatorComponent] [resumeParking] [ERROR] $error")

        // For example, productPurchaseError wrapping cancelledAfterCompletedTransaction returns
        // here without clearing, while productPurchaseError wrapping any other error falls through
        // to clear(true).
        when (error) {
            is ProductPurchaseCoordinatorError.cancelledAfterCompletedTransaction -> {
                return
            }
            is ProductPurchaseCoordinatorError.productPurchaseError -> {
                when (error.transactionProductPurchaseError) {
                    is ProductPurchaseError.cancelledAfterCompletedTransaction -> {
                        return
                    }
                    else -> {
                        // Clear and continue
                    }
                }
            }
            else -> {
                // clear and continue
            }
        }

        // This second log line appears only for errors that actually reach the clear.
        Logger2.debug("[ParkingPurchaseFlowCreatorComponent] [resumeParking] [ERROR] clear with error $error")
        coordinator.activeFlow.clear(true)
    }
}
