/*
 * Request body that serializes a card token and a display name under the JSON keys
 * "betalingskortKorttoken" and "korttekst".
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdatePaymentCardRequest(
    @SerialName("betalingskortKorttoken") private val token: String,
    @SerialName("korttekst") private val name: String,
)
