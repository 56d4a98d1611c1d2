/*
 * Turns a finished product purchase into a receipt action without blocking the caller. The receipt
 * method creates a Promise, runs its work inside the Component's async block and returns the
 * promise at once; the caller gets the result when the block calls returnValue. The block first
 * settles an application state, then branches on the kind of transaction. Only a completed payment
 * carrying product payment data is passed to the receipt provider. An inactive state also triggers
 * a completion notification, which is awaited before the promise resolves. Each branch of the when
 * resolves with purchaseReceipt wrapping the original transaction, and none rejects the promise.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import app.logging2.Logger2.AutoStartLogger

import torsaria.UIComponents.ProductPurchaseReceiptProviderComponentProtocol
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.ProductPurchaseTransaction

/**
 * Both providers are nullable. A null state provider means the state is taken as active, and a
 * null notification provider means inactive purchases are not announced.
 */
class ProductPurchaseReceiptComponent(
    private val productPurchaseReceiptProviderComponent: ProductPurchaseReceiptProviderComponentProtocol,
    private val applicationStateProvider: ProductPurchaseCoordinatorApplicationStateProviderInterface?,
    private val productPurchaseCoordinatorInactiveApplicationNotificationProvider: ProductPurchaseCoordinatorInactiveApplicationNotificationProviderInterface?
) : Component(), PurchaseReceiptComponentProtocol {

    override fun receipt(productPurchaseTransaction: ProductPurchaseTransaction): Promise<PurchaseReceiptCompletedAction, Throwable, Any?> {
        // The promise is created outside async so it can be returned right away and completed
        // later from the background block.
        val promise = Promise<PurchaseReceiptCompletedAction, Throwable, Any?>()

        async {
            // The state is decided once per call and is shared by both transaction branches below.
            val productPurchaseCoordinatorApplicationState = if (applicationStateProvider == null) {
                AutoStartLogger.log("Setting default application state .active")
                ProductPurchaseCoordinatorApplicationState.active
            } else {
                // waitForResult holds the async block until the provider's promise settles, so the
                // state is known before any branching.
                val productPurchaseCoordinatorApplicationStateProviderPromise = applicationStateProvider.currentApplicationState().waitForResult()
                // The cast is nullable, so a missing value passes through as null and falls back
                // to active below rather than stopping the receipt.
                val providedProductPurchaseCoordinatorApplicationState = productPurchaseCoordinatorApplicationStateProviderPromise.valueOrNull as ProductPurchaseCoordinatorApplicationState?

                if (providedProductPurchaseCoordinatorApplicationState!=null) {
                    AutoStartLogger.log("Using provided application state")
                    providedProductPurchaseCoordinatorApplicationState
                } else {
                    AutoStartLogger.log("Setting default application state .active")
                    ProductPurchaseCoordinatorApplicationState.active
                }
            }

            when(productPurchaseTransaction) {
                is ProductPurchaseTransaction.completedWithoutPaymentTransaction -> {
                    // For a purchase without payment, only the inactive state sends a
                    // notification, with null because there is no payment data to pass.
                    if (productPurchaseCoordinatorApplicationState == ProductPurchaseCoordinatorApplicationState.inactive) {
                        // Both safe calls mean a null provider, or a null returned promise, skips
                        // the wait and goes straight to resolving.
                        productPurchaseCoordinatorInactiveApplicationNotificationProvider?.productPurchaseCompleted(null)?.waitForResult()
                    }
                    promise.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                }

                is ProductPurchaseTransaction.completedWithPaymentTransaction -> {
                    val paymentTransaction = productPurchaseTransaction.paymentTransaction

                    // Only PaymentTransaction.completed goes deeper. Any other payment outcome
                    // resolves directly in the else branch, with no receipt provider call and no
                    // notification.
                    when(paymentTransaction) {
                        is PaymentTransaction.completed -> {
                            val paymentTransactionData = paymentTransaction.transactionData

                            when(paymentTransactionData) {
                                is PaymentTransactionData.ProductPaymentTransactionData -> {
                                    // This is the only path that passes data to the receipt
                                    // provider, together with the payment method ID taken from the
                                    // completed payment.
                                    productPurchaseReceiptProviderComponent.transaction(paymentTransactionData, paymentTransaction.paymentMethodID)

                                    // With state active, the promise resolves at once. With state
                                    // inactive, the notification is awaited first, so resolution
                                    // waits for it.
                                    when(productPurchaseCoordinatorApplicationState){
                                        is ProductPurchaseCoordinatorApplicationState.active -> {
                                            promise.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                                        }
                                        is ProductPurchaseCoordinatorApplicationState.inactive -> {
                                            // The data passed here is the
                                            // ProductPaymentTransactionData matched above. If the
                                            // provider is null, the wait is skipped.
                                            productPurchaseCoordinatorInactiveApplicationNotificationProvider?.let { notificationProvider ->
                                                notificationProvider.productPurchaseCompleted(paymentTransaction.transactionData).waitForResult()
                                            }
                                            promise.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                                        }
                                    }
                                }
                                else -> {
                                    // Other transaction data kinds skip the receipt provider and
                                    // the notification, even when the state is inactive.
                                    promise.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                                }
                            }
                        }
                        else -> {
                            promise.returnValue(PurchaseReceiptCompletedAction.purchaseReceipt(productPurchaseTransaction))
                        }
                    }
                }
            }
        }

        // Returned before the async block has finished, so callers must wait on the promise for
        // the receipt action.
        return promise
    }
}
