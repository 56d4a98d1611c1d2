/*
 * Serializable request body holding the card token and the display name to set.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card.psp

import kotlinx.serialization.Serializable

@Serializable
class PSPUpdateRequestDTO(val cardToken: String, val paymentMethodDisplayName: String)
