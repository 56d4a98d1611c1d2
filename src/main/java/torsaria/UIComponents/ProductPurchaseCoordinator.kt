/*
 * Drives a purchase in two steps: the purchase component runs or resumes a transaction, then the
 * receipt component handles the finished transaction, and the outcome is reported on a promise.
 * Each public method creates its promise, does the work inside an async block and returns the
 * promise, which the block settles with a value or an error. handlePurchase turns purchase errors
 * into coordinator errors and passes a successful transaction on to the receipt step.
 * resumeCompleted goes straight to the receipt step. A receipt yields either the final transaction
 * or a restart marker.
 */
package torsaria.UIComponents

import app.logging2.Logger2
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import torsaria.definitions.ProductPurchaseError
import torsaria.definitions.ProductPurchaseTransaction
import torsaria.definitions.Transaction
import torsaria.flowcomponents.ProductPurchaseComponentInterface
import torsaria.flowcomponents.PurchaseReceiptCompletedAction
import torsaria.flowcomponents.PurchaseReceiptComponentProtocol

class ProductPurchaseCoordinator constructor(
    private val productPurchaseComponent: ProductPurchaseComponentInterface,
    private val purchaseReceiptComponent: PurchaseReceiptComponentProtocol,
    navigationPresenterCreator: NavigationPresenterCreator,
) : NavigationComponent(navigationPresenterCreator) {

    /**
     * Starts a new purchase; the promise settles with a ProductPurchaseCoordinatorTransaction or a
     * ProductPurchaseCoordinatorError.
     */
    fun purchase(): Promise<*, *, *> {
        val response = Promise<Any, Throwable, Any?>()
        async {
            val productPurchaseResponse = productPurchaseComponent.purchase()

            handlePurchase(
                response = response,
                productPurchaseResponse = productPurchaseResponse,
            )
        }
        return response
    }

    /**
     * Works like purchase, but the purchase component continues the given transaction instead of
     * starting a new one.
     */
    fun resumePurchase(transaction: Transaction): Promise<*, *, *> {
        val response = Promise<Any, Throwable, Any?>()
        async {
            val productPurchaseResponse = productPurchaseComponent.resumePurchase(transaction)
            handlePurchase(
                response = response,
                productPurchaseResponse = productPurchaseResponse,
            )
        }
        return response
    }

    /**
     * For a transaction that has already finished, so only the receipt step runs and no purchase
     * errors are mapped.
     */
    fun resumeCompleted(transaction: ProductPurchaseTransaction): Promise<*, *, *> {
        val response = Promise<Any, Throwable, Any?>()
        async {
            handleCompletedPurchase(transaction = transaction, response = response)
        }
        return response
    }

    private suspend fun handleCompletedPurchase(transaction: ProductPurchaseTransaction, response: Promise<Any, Throwable, Any?>) {
        Logger2.log("Calling receipt")
        val purchaseReceiptResponse = purchaseReceiptComponent.receipt(
            productPurchaseTransaction = transaction
        )

        // valueOrNull drops any error, so a receipt that fails and one that yields nothing are
        // both reported as unknown.
        val purchaseReceiptAction = purchaseReceiptResponse.waitForResult().valueOrNull
        if (purchaseReceiptAction == null) {
            response.returnError(ProductPurchaseCoordinatorError.unknown())
            return
        }

        // On purchaseReceipt the response carries the transaction held by the receipt action, not
        // the argument; on purchaseRestarted it carries the restart marker instead.
        when (purchaseReceiptAction) {
            is PurchaseReceiptCompletedAction.purchaseReceipt -> {
                val successAction = ProductPurchaseCoordinatorTransaction.productPurchaseTransaction(
                    purchaseReceiptAction.productPurchaseTransaction,
                )
                response.returnValue(successAction)
            }
            is PurchaseReceiptCompletedAction.purchaseRestarted -> {
                val successAction = ProductPurchaseCoordinatorTransaction.productPurchaseRestarted
                response.returnValue(successAction)
            }

        }
    }

    private suspend fun handlePurchase(
        response: Promise<Any, Throwable, Any?>,
        productPurchaseResponse: Promise<*, *, *>,
    ) {
        // Suspends until the purchase promise settles; an error is checked before any value is
        // looked at.
        val productPurchaseResult = productPurchaseResponse.waitForResult()
        // Errors from the purchase component are expected to be ProductPurchaseError; null here
        // means the purchase produced no error.
        val productPurchaseError = productPurchaseResult.errorOrNull as ProductPurchaseError?
        if (productPurchaseError != null) {
            // A cancellation after a completed transaction is reported on its own; every other error is wrapped
            when (productPurchaseError) {
                is ProductPurchaseError.cancelled,
                is ProductPurchaseError.unknown,
                is ProductPurchaseError.pumpTransaction,
                is ProductPurchaseError.washTransaction,
                -> Unit
                is ProductPurchaseError.cancelledAfterCompletedTransaction -> {
                    response.returnError(ProductPurchaseCoordinatorError.cancelledAfterCompletedTransaction())
                    return
                }
                else -> Unit
            }
            // Every error except cancelledAfterCompletedTransaction ends here, wrapped with the
            // original kept as transactionProductPurchaseError and its handled flag and message
            // copied over, so handling downstream sees the same state.
            val exception: HandleableException = ProductPurchaseCoordinatorError.productPurchaseError(
                transactionProductPurchaseError = productPurchaseError,
            ).apply {
                setHandled(productPurchaseError.isHandled)
                errorMessage = productPurchaseError.errorMessage
            }
            response.returnError(exception)
            return
        }

        // With no error, the value must be a ProductPurchaseTransaction; if it is missing, the
        // result is an unknown error and the receipt step is never reached.
        val productPurchaseTransaction =
            productPurchaseResult.valueOrNull as ProductPurchaseTransaction?
        if (productPurchaseTransaction == null) {
            response.returnError(ProductPurchaseCoordinatorError.unknown())
            return
        }
        Logger2.log("[EVProgressFlow] calling receipt")
        // From here the steps match handleCompletedPurchase: wait for the receipt, treat a missing
        // action as unknown, and map purchaseReceipt or purchaseRestarted onto the response.
        val purchaseReceiptResponse = purchaseReceiptComponent.receipt(
            productPurchaseTransaction = productPurchaseTransaction
        )

        val purchaseReceiptAction = purchaseReceiptResponse.waitForResult().valueOrNull
        if (purchaseReceiptAction == null) {
            response.returnError(ProductPurchaseCoordinatorError.unknown())
            return
        }

        when (purchaseReceiptAction) {
            is PurchaseReceiptCompletedAction.purchaseReceipt -> {
                val successAction = ProductPurchaseCoordinatorTransaction.productPurchaseTransaction(
                    purchaseReceiptAction.productPurchaseTransaction,
                )
                response.returnValue(successAction)
            }
            is PurchaseReceiptCompletedAction.purchaseRestarted -> {
                val successAction = ProductPurchaseCoordinatorTransaction.productPurchaseRestarted
                response.returnValue(successAction)
            }

        }
    }
}
