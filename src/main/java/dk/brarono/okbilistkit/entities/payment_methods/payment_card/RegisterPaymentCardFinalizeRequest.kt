/*
 * Serializable request that finalizes a card registration; its private fields can only be set
 * through the constructor and leave the object only through serialization.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RegisterPaymentCardFinalizeRequest(
    @SerialName("deviceId") private val deviceId: String,
    @SerialName("initielRegistreringTransactionId") private val transactionId: String,
    @SerialName("pinkodeHash") private val pincodeHash: String,
    @SerialName("korttekst") private val cardName: String
)
