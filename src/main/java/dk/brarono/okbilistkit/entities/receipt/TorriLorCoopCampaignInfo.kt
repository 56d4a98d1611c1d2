/*
 * Carries the parking-campaign flag and its quick-receipt text, read by kotlinx.serialization from
 * the Danish keys named in @SerialName.
 */
package dk.brarono.okbilistkit.entities.receipt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TorriLorCoopCampaignInfo(
        @SerialName("ErDerCoopKampagneParkering")
        val isParkingCampaignActive: Boolean,
        @SerialName("CoopKampagneParkeringTekstTilHurtigkvittering")
        val parkingCampaignDescription: String
)
