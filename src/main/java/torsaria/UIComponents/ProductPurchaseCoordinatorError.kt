/*
 * Declares the closed set of handleable errors the purchase coordinator reports: a wrapper around
 * a purchase error, a cancellation after a completed transaction, and an unknown failure.
 */
package torsaria.UIComponents

import dk.brarono.handleable.exception.HandleableException
import torsaria.definitions.ProductPurchaseError

sealed class ProductPurchaseCoordinatorError : HandleableException() {
    data class productPurchaseError (
        val transactionProductPurchaseError: ProductPurchaseError,
    ) : ProductPurchaseCoordinatorError()

    class cancelledAfterCompletedTransaction : ProductPurchaseCoordinatorError()

    class unknown() : ProductPurchaseCoordinatorError()

}
