/*
 * Serializes the initialize request body, writing appId under the key "deviceId" and redirectUrl
 * under its own name.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RegisterPaymentCardInitializeRequest(
    @SerialName("deviceId")
    private val appId: String,
    private val redirectUrl: String
)
