/*
 * Declares asynchronous checks and lookups of recommended payment methods for a product, given the
 * method currently in use, which may be null; results arrive as Promises that fail with a
 * Throwable.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethod

interface RecommendedPaymentMethodsComponentInterface {

    fun hasPaymentMethodsToRecommend(
        product: RecommendedPaymentMethodProduct,
        currentPaymentMethod: PaymentMethod?
    ): Promise<Boolean, Throwable, Any?>

    fun recommendedPaymentMethodsFor(
        product: RecommendedPaymentMethodProduct,
        currentPaymentMethod: PaymentMethod?
    ): Promise<List<PaymentMethod>, Throwable, Any?>

    /**
     * The wash check takes the current method plus a boolean subscription flag, instead of a
     * RecommendedPaymentMethodProduct.
     */
    fun hasPaymentMethodsToRecommendForWash(
        currentPaymentMethod: PaymentMethod?,
        velteTecSubscriptionAvailable: Boolean
    ): Promise<Boolean, Throwable, Any?>
}
