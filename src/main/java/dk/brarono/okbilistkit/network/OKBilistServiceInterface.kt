/*
 * Declares one suspend Retrofit GET that fetches coop campaign info from GET_COOP_CAMPAIGN_INFO, a
 * top-level constant in this package.
 */
package dk.brarono.okbilistkit.network

import dk.brarono.okbilistkit.entities.receipt.TorriLorCoopCampaignInfo
import retrofit2.Response
import retrofit2.http.GET

interface OKBilistServiceInterface {

    @GET(GET_COOP_CAMPAIGN_INFO)
    suspend fun getCoopCampaignInfo(): Response<TorriLorCoopCampaignInfo>
}
