/*
 * Contract for a page that lists the payment methods recommended for a product and deletes a
 * single method. Both results arrive asynchronously through a Promise.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodProduct
import dk.brarono.okdevicekit.entities.PaymentMethod

interface RecommendedPaymentMethodsPageComponentInterface {
    fun delete(paymentMethods: PaymentMethod): Promise<Unit, Throwable, Any?>

    fun recommendedPaymentMethodsFor(product: RecommendedPaymentMethodProduct): Promise<List<PaymentMethod>, Throwable, Any?>
}
