/*
 * Errors a product confirmation can end with: cancellation, or a purchase invalidated by the
 * selected payment method.
 */
package torsaria.flowcomponents.station.pump

import dk.brarono.handleable.exception.HandleableException

sealed class ProductConfirmProviderError : HandleableException() {
    class Cancelled : ProductConfirmProviderError()
    class SelectedPaymentMethodInvalidatedPurchase : ProductConfirmProviderError()
}
