/*
 * Closed, serializable set of payment-method destinations, holding just the selection step.
 */
package dk.brarono.microonboarding.paymentmethods.model

import kotlinx.serialization.Serializable

@Serializable
sealed class PaymentMethodDestination {
    @Serializable
    data object SelectPaymentMethod : PaymentMethodDestination()
}
