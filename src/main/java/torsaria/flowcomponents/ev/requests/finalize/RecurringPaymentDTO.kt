/*
 * Serializable recurring-payment data holding a single required, non-null payment card token.
 */
package torsaria.flowcomponents.ev.requests.finalize

import kotlinx.serialization.Serializable

@Serializable
data class RecurringPaymentDTO(
    val paymentCardToken: String,
)
