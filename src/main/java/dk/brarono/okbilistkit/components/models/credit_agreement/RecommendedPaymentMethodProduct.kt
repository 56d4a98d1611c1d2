/*
 * Names the three products that payment-method recommendations can be made for, and converts a
 * ProductType into one of them.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

import torsaria.definitions.ProductType

sealed class RecommendedPaymentMethodProduct {
    data object fuel : RecommendedPaymentMethodProduct()
    data object truckDiesel : RecommendedPaymentMethodProduct()
    data object wash : RecommendedPaymentMethodProduct()

    companion object {
        /**
         * Returns null for any ProductType other than fuel, truckDiesel or wash, so callers must
         * handle products with no recommendation case.
         */
        fun ProductType.toRecommendedPaymentMethodProduct(): RecommendedPaymentMethodProduct? {
            return when (this) {
                ProductType.fuel -> fuel
                ProductType.truckDiesel -> truckDiesel
                ProductType.wash -> wash
                else -> null
            }
        }
    }
}
