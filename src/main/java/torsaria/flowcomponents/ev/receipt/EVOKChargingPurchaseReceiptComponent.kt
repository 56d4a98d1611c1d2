/*
 * Turns a product purchase transaction into a purchase-receipt action, showing the EV charging
 * receipt screen through the injected provider only when the purchase completed with a completed
 * payment that carries EV charging data. The result arrives through a promise that is created,
 * handed back, and resolved from inside an async block. The other shapes resolve without the
 * screen: unfinished purchases or payments yield the same purchase-receipt action, and a completed
 * payment with other data yields an unknown error.
 */
package torsaria.flowcomponents.ev.receipt

import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.ProductPurchaseTransaction
import torsaria.flowcomponents.PurchaseReceiptCompletedAction
import torsaria.flowcomponents.PurchaseReceiptComponentError

/**
 * Used when flow context is on completedWithPaymentTransaction and paymentTransaction.completed and paymentTransactionData case and paymentTransactionData is EVChargingPaymentTransactionData type
 */
class EVOKChargingPurchaseReceiptComponent(
    private val provider: EVOKChargingPurchaseReceiptProvider
) : Component(), EVPurchaseReceiptComponentProtocol {

    override fun receipt(productPurchaseTransaction: ProductPurchaseTransaction): Promise<PurchaseReceiptCompletedAction, Throwable, Any?> {
        Logger2.autoStartLogger.log("[EVProgressFlow]")

        // Callers must wait on this promise's callbacks; it may still be unresolved when it is
        // returned.
        val promise = Promise<PurchaseReceiptCompletedAction, Throwable, Any?>()
        async {
            when (productPurchaseTransaction) {
                is ProductPurchaseTransaction.completedWithPaymentTransaction -> {
                    // A payment that is not completed skips the receipt screen and resolves with a
                    // plain purchase-receipt action.
                    when (val paymentTransaction = productPurchaseTransaction.paymentTransaction) {
                        is PaymentTransaction.completed -> {
                            // A completed payment whose data is not EV charging data ends in an
                            // unknown error rather than a receipt.
                            when (val paymentTransactionData = paymentTransaction.transactionData) {
                                is PaymentTransactionData.EVChargingPaymentTransactionData -> {
                                    val paymentMethodId = paymentTransaction.paymentMethodID

                                    // Any provider error is replaced by a generic unknown error,
                                    // so its cause does not reach the caller.
                                    provider.transaction(paymentTransactionData, paymentMethodId)
                                        .onValue({ command ->
                                            when (command) {
                                                // On the completed command, the action returned
                                                // carries the original transaction unchanged, as in
                                                // the other paths.
                                                EVChargingPurchaseReceiptProviderCompleteCommand.completed -> {
                                                    promise.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction = productPurchaseTransaction))
                                                }
                                            }
                                        }, dispatcher)
                                        .onError({
                                            promise.returnError(PurchaseReceiptComponentError.unknown())
                                        }, dispatcher)
                                }
                                else -> promise.returnError(PurchaseReceiptComponentError.unknown())
                            }
                        }
                        else -> promise.returnValue(
                            PurchaseReceiptCompletedAction.purchaseReceipt(
                                productPurchaseTransaction = productPurchaseTransaction
                            )
                        )
                    }
                }
                else -> promise.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction = productPurchaseTransaction))
            }
        }

        return promise
    }


}
