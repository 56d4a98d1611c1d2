/*
 * Holds the deserialized campaign list response, with the JSON field HentCoopKampagneListeV2Result
 * mapped to coopCampaigns, which stays null when the field is absent.
 */
package dk.brarono.okbilistkit.components.models.coop.network

import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetCoopCampaignListResponse {
    @SerialName("HentCoopKampagneListeV2Result")
    var coopCampaigns: List<CoopCampaign>? = null
}
