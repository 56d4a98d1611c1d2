/*
 * Request body that kotlinx.serialization encodes from its three private properties.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterCardWithActivationCodeRequest(
    private val deviceId: String,
    @SerialName("aktiveringskode")
    private val id: String,
    private val appType: Int
)
