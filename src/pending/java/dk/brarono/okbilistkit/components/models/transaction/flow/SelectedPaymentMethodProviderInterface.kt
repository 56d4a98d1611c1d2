package dk.brarono.okbilistkit.components.models.transaction.flow

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ProductType

interface SelectedPaymentMethodProviderInterface  {
    /**
     * Receives the failure when no usable payment method is selected.
     */
    fun paymentSelectionError(error: SelectedPaymentMethodError)
    /**
     * The result is nullable, so callers must handle a missing id for the given product type.
     */
    fun selectedPaymentId(productType: ProductType): Promise<PaymentId?, Throwable, Any?>
}
