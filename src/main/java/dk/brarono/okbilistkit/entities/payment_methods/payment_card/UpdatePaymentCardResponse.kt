/*
 * Decodes a payment-card update reply; the card comes from OpdaterBetalingskortResult and stays
 * null when that key is absent.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdatePaymentCardResponse(
    @SerialName("OpdaterBetalingskortResult")
    val paymentCard: LegacyPaymentCard? = null)
