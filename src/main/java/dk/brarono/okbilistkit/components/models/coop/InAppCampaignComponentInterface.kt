package dk.brarono.okbilistkit.components.models.coop

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.coop.CoopCampaign

interface InAppCampaignComponentInterface {

    /**
     * Returns the active campaign from an async source.
     */
    fun activeCampaign(): Promise<CoopCampaign, InAppCampaignComponent.InAppCampaignError, Any?>
}
