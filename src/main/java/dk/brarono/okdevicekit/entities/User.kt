package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys are the wire names in SerialName; with default Json settings every key must be present, and
 * KundeAdresse's key must appear even when null.
 */
@Serializable
data class User(
    // The user's email
    @SerialName("Emailadresse") val email: String,

    // The user's full name
    @SerialName("Navn") val name: String,

    // The user's login token
    @SerialName("LogIndToken") val token: String,

    // A user address
    @SerialName("KundeAdresse") val userAddress: UserAddress?,
    @SerialName("ErValideret") val isValidated: Boolean,
    @SerialName("ErValideringPaakraevet") val validationRequired: Boolean,
    // The user's ID number
    @SerialName("Brugernr") val id: Int
)
