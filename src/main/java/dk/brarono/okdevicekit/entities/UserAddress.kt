package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the three name, email and street fields may be absent, decoding to null; a missing zipcode
 * or registration flag fails decoding.
 */
@Serializable
data class UserAddress(
    // The user's full name
    @SerialName("KundeNavn") val customerName: String? = null,

    // The user's email
    @SerialName("KundeEmailadresse") val customerEmail: String? = null,

    // The user's address
    @SerialName("KundeAdresseVejnavnOgHusnr") val customerAddress: String? = null,

    // The user's zipcode
    @SerialName("KundeAdressePostnr") val customerZipcode: Int,

    // Whether the user address is registered
    @SerialName("ErKundeAdresseRegistreret") val hasCustomerAddress: Boolean
)
