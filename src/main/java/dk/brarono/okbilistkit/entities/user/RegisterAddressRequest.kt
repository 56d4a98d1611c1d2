/*
 * Serializable customer address registration body, where most properties are encoded under the
 * JSON keys given in SerialName.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * appId has no SerialName, so its JSON key is appId itself.
 */
@Serializable
data class RegisterAddressRequest(
    @SerialName("kundeNavn") val name: String,
    @SerialName("kundeAdresseVejnavnOgHusnr") val streetNameAndNumber: String,
    @SerialName("kundeAdressePostnr") val zipcode: Int,
    @SerialName("kundeEmailadresse") val email: String,
    @SerialName("skalKundeTilmeldesNyhedsbrev") val newsLetterPermission: Boolean,

    val appId: String
)
