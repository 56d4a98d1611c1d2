/*
 * Serializable request naming a device and the card token to delete, sent as korttoken.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class DeleteCardRequest(
    val deviceId: String,

    @SerialName("korttoken")
    val cardToken: String
)
