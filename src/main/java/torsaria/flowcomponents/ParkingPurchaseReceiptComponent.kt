/*
 * Maps a product purchase transaction to a receipt outcome, and consults the parking receipt
 * provider only for completed payments that carry parking data. receipt hands back a Promise at
 * once and settles it from an async block. A transaction or payment that is not completed resolves
 * to purchaseReceipt of the unchanged input, while a completed payment with non-parking data
 * fails. Otherwise the provider's command chooses between a receipt and a restart signal.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.UIComponents.ParkingPurchaseReceiptProviderCompleteCommand
import torsaria.UIComponents.ParkingPurchaseReceiptProviderComponentProtocol
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.ProductPurchaseTransaction

class ParkingPurchaseReceiptComponent(
    val parkingPurchaseReceiptProviderComponent: ParkingPurchaseReceiptProviderComponentProtocol
) : Component(), PurchaseReceiptComponentProtocol  {

    override fun receipt(productPurchaseTransaction: ProductPurchaseTransaction): Promise<PurchaseReceiptCompletedAction, Throwable, Any?> {
        val response = Promise<PurchaseReceiptCompletedAction, Throwable, Any?>()
        async {
            val transaction =
                productPurchaseTransaction as? ProductPurchaseTransaction.completedWithPaymentTransaction
                    ?: run {
                        // Not completing with a payment is no error here: the caller still gets a
                        // receipt action for the original transaction.
                        response.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                        return@async
                    }

            val transactionData = (transaction.paymentTransaction as? PaymentTransaction.completed)
                ?: run {
                    response.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                    return@async
                }

            val parkingTransactionData =
                transactionData.transactionData as? PaymentTransactionData.ParkingPaymentTransactionData
                    ?: run {
                        // Unlike the two fallbacks above, a completed payment whose data is not
                        // parking data fails with unknown.
                        response.returnError(PurchaseReceiptComponentError.unknown())
                        return@async
                    }

            parkingPurchaseReceiptProviderComponent.transaction(
                parkingTransactionData,
                transactionData.paymentMethodID
            )
                .onValue({ command ->
                    when (command) {
                        is ParkingPurchaseReceiptProviderCompleteCommand.completed -> {
                            response.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                        }
                        is ParkingPurchaseReceiptProviderCompleteCommand.parkingRestarted -> {
                            // parkingRestarted drops the transaction and signals purchaseRestarted
                            // instead, and any provider error also maps to unknown.
                            response.returnValue(PurchaseReceiptCompletedAction.purchaseRestarted)
                        }
                    }
                }, dispatcher)
                .onError({ response.returnError(PurchaseReceiptComponentError.unknown()) }, dispatcher)
        }
        return response
    }

}
