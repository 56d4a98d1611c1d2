/*
 * Contract for the co-op campaign component: read the active campaign or current event, observe
 * events by key, force a re-check, cancel the timer, and supply the gating feature holder.
 */
package dk.brarono.okbilistkit.components.models.coop

import dk.brarono.componentkit3.Promise

import featurekit.FeatureHolder

import app.common.ObserverKey

import dk.brarono.okbilistkit.entities.coop.CoopCampaign

interface CoopCampaignComponentInterface {
    fun activeCoopCampaign(): Promise<CoopCampaign, Throwable, Any?>
    fun checkForOngoingOrUpcomingCampaign()
    fun coopCampaignEvent(): Promise<CoopCampaignEvent, Throwable, Any?>
    fun invalidateTimer()
    fun observeCoopCampaignEvents(key: ObserverKey): Promise<CoopCampaignEvent, Throwable, Any?>
    fun setFeature(coopCampaign: FeatureHolder<*>)
}
