package dk.brarono.okbilistkit.components.models.transaction.flow

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ProductType

interface SelectedPaymentMethodProviderInterface  {
    /**
     * Receives the failure when no usable payment method is selected.
     */
    fun paymentSelectionError(error: SelectedPaymentMethodError)
    /**
     * The id of the payment method selected for the product type; a missing selection is the
     * error, so callers must handle a failed promise.
     */
    fun selectedPaymentId(productType: ProductType): Promise<String, SelectedPaymentMethodError, Any?>
}
