/*
 * Serializable request pairing a device id with a card token, which is serialized under the key
 * korttoken.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PSPDeleteRequestDTO(
    val deviceId: String,
    @SerialName("korttoken") val cardToken: String
)
