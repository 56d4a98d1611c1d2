/*
 * Decides whether a failed station purchase is restarted or abandoned. Calling the handler stores
 * the error, logs it and sorts it into retry or no retry, and only errors flagged as handled can
 * lead to a retry. A retry calls StationPurchaseComponent.beginPurchase again with the same
 * coordinator and flag. Otherwise the station's purchase is cancelled in the owner's registry and
 * the payment state is reset.
 */
package app.station.purchase

import app.logging2.Logger2
import torsaria.UIComponents.ProductPurchaseCoordinator
import torsaria.UIComponents.ProductPurchaseCoordinatorError
import torsaria.definitions.ProductPurchaseError
import torsaria.flowcomponents.station.pump.FuelTransactionError
import torsaria.flowcomponents.station.wash.transaction.WashTransactionError

class PurchaseErrorHandler(
    private val retryOnCancel: Boolean,
    private val owner: StationPurchaseComponent,
    private val stationId: Int,
    private val coordinator: ProductPurchaseCoordinator,
) {
    /**
     * Set by invoke before invokeSuspend reads it, so calling invokeSuspend directly first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var error: ProductPurchaseCoordinatorError

    suspend operator fun invoke(error: ProductPurchaseCoordinatorError) {
        this.error = error
        invokeSuspend()
    }

    fun invokeSuspend() {
        val error = error
        Logger2.autoStartLogger.log("Purchase error: \n$error")
        val shouldRetry = when (error) {
            is ProductPurchaseCoordinatorError.productPurchaseError -> when {
                // Errors not marked handled never retry; a handled cancellation retries only when
                // retryOnCancel is true.
                error.isHandled -> when (val coordError =
                    error.transactionProductPurchaseError) {
                    is ProductPurchaseError.cancelled -> retryOnCancel
                    is ProductPurchaseError.pumpTransaction -> {
                        // Only pump and confirmPump fuel failures retry; any other fuel error ends
                        // the purchase.
                        when (coordError.fuelTransactionError) {
                            is FuelTransactionError.pump,
                            is FuelTransactionError.confirmPump,
                            -> true
                            else -> false
                        }
                    }
                    is ProductPurchaseError.washTransaction -> {
                        // A wash products error is treated like a cancellation and follows
                        // retryOnCancel; other wash errors do not retry.
                        when(coordError.washTransactionError){
                            is WashTransactionError.products -> retryOnCancel
                            else -> false
                        }
                    }
                    else -> false
                }
                else -> false
            }
            else -> false
        }
        if (shouldRetry) {
            StationPurchaseComponent.beginPurchase(owner, stationId, coordinator, retryOnCancel)
        } else {
            // The registry entry is cancelled before the payment state is reset.
            owner.purchaseRegistry.cancelPurchase(stationId)
            StationPurchaseComponent.resetPaymentState()
        }
    }
}
