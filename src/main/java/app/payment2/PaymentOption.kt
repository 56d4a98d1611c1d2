package app.payment2

import torsaria.definitions.ProductType

/**
 * Builds the payment method selection for a checkout of one product type under its
 * restrictions.
 */
interface PaymentOption {
    fun createCheckout(items: List<String>, productType: ProductType): PaymentDisplay
}
