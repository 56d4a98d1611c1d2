/*
 * Models a sponsor club decoded from JSON with Danish keys; every field has a default, so missing
 * keys decode as zero, empty or false.
 */
package dk.brarono.okdevicekit.entities

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SponsorClub(
    @SerialName("Sponsoraftalenr") val id: Int = 0,
    @SerialName("Sponsoraftalenavn") private val _name: String = "",
    @SerialName("Postnr") val zipcode: Int = 0,
    @SerialName("Postdistrikt") val city: String? = null,
    @SerialName("ErSponsoraftaleLandsdaekkende") val isNationWide: Boolean = false
) {
    /**
     * Strips spaces and control characters at or below space from both ends of the raw name.
     */
    val name = _name.trim { it <= ' ' }

    fun supportCount() = 0

    /**
     * Builds the logo URL from id; for example, id 561454 ends in /png/561454.png.
     */
    fun createSponsorClubImageUrl(): Uri = Uri.parse("https://cdn.sponsor-logos.example/wok/sponsor-klublogoer/png/$id.png")

    companion object {
        fun testSponsorClub() = SponsorClub(
            id = 561454,
            _name = "Sample Gaming Club",
            zipcode = 2300,
            city = "København",
            isNationWide = false
        )
    }
}
