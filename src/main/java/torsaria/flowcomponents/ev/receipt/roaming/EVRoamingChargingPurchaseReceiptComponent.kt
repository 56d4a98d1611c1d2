/*
 * Decides whether a finished purchase needs the EV roaming receipt screen. Only a purchase that
 * completed with a completed payment carrying EV roaming charging data has that data and its
 * payment method ID passed to the receipt provider. Any other shape of transaction resolves at
 * once with a purchaseReceipt action for the unchanged transaction. The promise is returned right
 * away and settled later from inside the async block.
 */
package torsaria.flowcomponents.ev.receipt.roaming

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.ProductPurchaseTransaction
import torsaria.flowcomponents.PurchaseReceiptCompletedAction
import torsaria.flowcomponents.PurchaseReceiptComponentError
import torsaria.flowcomponents.ev.receipt.EVChargingPurchaseReceiptProviderCompleteCommand
import torsaria.flowcomponents.ev.receipt.EVPurchaseReceiptComponentProtocol

internal class EVRoamingChargingPurchaseReceiptComponent(
    private val receiptProvider: EVRoamingChargingPurchaseReceiptProvider
) : Component(), EVPurchaseReceiptComponentProtocol {

    override fun receipt(productPurchaseTransaction: ProductPurchaseTransaction): Promise<PurchaseReceiptCompletedAction, Throwable, Any?> {
        val response = Promise<PurchaseReceiptCompletedAction, Throwable, Any?>()
        async {

            val completedWithPaymentTransaction =
                (productPurchaseTransaction as? ProductPurchaseTransaction.completedWithPaymentTransaction)
            // Each of these three early exits skips the provider and its UI, so non-roaming or
            // incomplete purchases still reach the receipt action.
            if (completedWithPaymentTransaction == null) {
                response.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                return@async
            }

            val paymentTransactionData = completedWithPaymentTransaction.paymentTransaction as? PaymentTransaction.completed
            if (paymentTransactionData == null) {
                response.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                return@async
            }

            val evRoamingChargingTransactionData =
                paymentTransactionData.transactionData as? PaymentTransactionData.EVRoamingChargingPaymentTransactionData
            if (evRoamingChargingTransactionData == null) {
                response.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                return@async
            }

            val paymentMethodID = paymentTransactionData.paymentMethodID

            // Calling also on the when makes it an expression, so every command value must have a
            // branch. A new command value will not compile until it is handled here.
            receiptProvider.transaction(evRoamingChargingTransactionData, paymentMethodID).onValue({
                when (it) {
                    EVChargingPurchaseReceiptProviderCompleteCommand.completed -> {
                        response.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                    }
                }.also { }

            }, dispatcher).onError({
                // The provider's own throwable is dropped. Callers always get unknown with
                // isHandled already set to true.
                response.returnError(
                    PurchaseReceiptComponentError.unknown().also { it.isHandled = true }
                )
            }, dispatcher)
        }
        return response
    }
}
