/*
 * Models one campaign decoded with kotlinx.serialization from the JSON keys named in @SerialName;
 * a missing short-text key yields null.
 */
package dk.brarono.jalverex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JalveRexCampaign(
    @SerialName("FriVaskAbonnementKampagneId")
    val campaignId: Int,
    @SerialName("FriVaskAbonnementKampagneTekst")
    val campaignDescription: String,
    @SerialName("FriVaskAbonnementKampagneKortTekst")
    val campaignShortDescription: String? = null
)
