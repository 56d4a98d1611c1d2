/*
 * Fetches the coop campaign list through the injected service interface and wraps the outcome in a
 * Promise. The Promise resolves with the response's campaigns, or rejects with the API error, or
 * rejects with an IOException when neither is present.
 */
package dk.brarono.okbilistkit.components.models.coop.network

import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponent
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import java.io.IOException

internal class CoopCampaignsRequestComponent(
    private val serviceInterface: CoopCampaignComponent.GetCoopCampaignList
) : ApiComponent(), CoopCampaignsRequestComponentProtocol {

    override fun fetchCampaigns(): Promise<List<CoopCampaign>?, Throwable, Any?> = promiseAsync {
        val request = serviceInterface.getCoopCampaignList()
        val requestResult = request<Any?>(request)
        val response = requestResult.valueOrNull as GetCoopCampaignListResponse?
        val error = requestResult.errorOrNull as APIDictionaryComponentError?

        if (response != null) {
            // A response whose coopCampaigns is null still resolves successfully, with null.
            success(response.coopCampaigns)
        } else if (error != null) {
            error(error)
        } else {
            // With neither a value nor an error, the Promise rejects with a bare IOException.
            error(IOException())
        }
    }
}
