/*
 * Serializable request carrying a required charging token, with card and recurring-payment details
 * both nullable.
 */
package torsaria.flowcomponents.ev.requests.finalize

import kotlinx.serialization.Serializable

@Serializable
data class FinalizeChargerRequest(
    val chargingToken: String,
    val card: CardDTO?,
    val recurringPayment: RecurringPaymentDTO?,
)
