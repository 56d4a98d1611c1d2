/*
 * Describes a subscription product decoded with kotlinx.serialization, mapping the service's
 * Danish JSON keys onto English property names.
 */
package dk.brarono.jalverex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JalveRexProduct(

    @SerialName("FriVaskAbonnementProduktId")
    val productId: Int,
    @SerialName("FriVaskAbonnementTekst")
    val subscriptionDescription: String,
    @SerialName("FriVaskAbonnementBeskrivelseOverskrift")
    val title: String,
    @SerialName("FriVaskAbonnementBeskrivelse")
    val subTitle: String,
    @SerialName("FriVaskAbonnementProduktPrisPerMaanedMedMoms")
    val pricePerMonthIncludingMoms: Double,
    @SerialName("FriVaskAbonnementKampagne")
    val jalveRexCampaign: JalveRexCampaign? = null

)
