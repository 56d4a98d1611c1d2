package dk.brarono.okbilistkit.components.models.coop

import dk.brarono.componentkit3.Promise

import feature.FeatureHolder

import app.common.ObserverKey

import dk.brarono.okbilistkit.entities.coop.CoopCampaign

/**
 * State queries and updates for campaigns. Results and events arrive through promises rather than
 * return values.
 */
interface CoopCampaignComponentInterface {
    fun activeCoopCampaign(): Promise<CoopCampaign>
    fun checkForOngoingOrUpcomingCampaign()
    fun coopCampaignEvent(): Promise<CoopCampaignEvent>
    fun invalidateTimer()
    fun observeCoopCampaignEvents(key: ObserverKey): Promise<CoopCampaignEvent>
    fun setFeature(coopCampaign: FeatureHolder)
}
