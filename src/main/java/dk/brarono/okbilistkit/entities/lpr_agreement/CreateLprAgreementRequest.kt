/*
 * Serializes a vehicle token, a card token and a device id; deviceId has no SerialName, so its
 * property name is its key.
 */
package dk.brarono.okbilistkit.entities.lpr_agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateLprAgreementRequest(
    @SerialName("vehicleToken")
    val vehicleToken: String,
    @SerialName("cardToken")
    val cardToken: String,
    val deviceId: String
)
