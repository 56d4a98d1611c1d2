/*
 * Page component for recommended payment methods: it fetches the recommendations for a product and
 * deletes a chosen method. Both jobs go to injected components, and their promises are returned
 * unchanged. Nothing is cached or changed here.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodProduct
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod

class RecommendedPaymentMethodsPageComponent(
        private val recommendedPaymentMethodsPageComponent: RecommendedPaymentMethodsComponentInterface,
        private val paymentMethodDeletePageComponent: PaymentMethodDeletePageComponentInterface
) : Component(), RecommendedPaymentMethodsPageComponentInterface {

    override fun delete(paymentMethods: PaymentMethod): Promise<Unit, Throwable, Any?> {
        // Deletion goes through the delete page component, so the type checks and tracking events
        // happen there.
        return paymentMethodDeletePageComponent.delete(paymentMethods)
    }

    override fun recommendedPaymentMethodsFor(product: RecommendedPaymentMethodProduct): Promise<List<PaymentMethod>, Throwable, Any?> {
        // The second argument is always null here, so this page cannot pass anything for it.
        return recommendedPaymentMethodsPageComponent.recommendedPaymentMethodsFor(product, null)
    }
}
