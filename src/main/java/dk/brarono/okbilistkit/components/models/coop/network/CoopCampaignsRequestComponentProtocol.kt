/*
 * Defines how coop campaigns are fetched asynchronously, as a Promise of a nullable list.
 */
package dk.brarono.okbilistkit.components.models.coop.network

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.coop.CoopCampaign

interface CoopCampaignsRequestComponentProtocol {
    fun fetchCampaigns() : Promise<List<CoopCampaign>?, Throwable, Any?>
}
