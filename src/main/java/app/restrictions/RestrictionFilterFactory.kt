package app.restrictions

import dk.brarono.okdevicekit.entities.PaymentMethod
import torsaria.definitions.ProductType

/** Makes the payment method list's restriction filter for the product being paid for. */
class RestrictionFilterFactory {
    fun create(restrictions: List<PaymentMethod>, productType: ProductType): RestrictionFilter =
        RestrictionFilter(restrictions, productType)
}

/** The payment methods the list offers for a product, and the product's type. */
class RestrictionFilter(val paymentMethods: List<PaymentMethod>, val productType: ProductType)
