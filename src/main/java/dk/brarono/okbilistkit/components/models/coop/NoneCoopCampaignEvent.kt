/*
 * Marks a coop campaign event that carries no campaign.
 */
package dk.brarono.okbilistkit.components.models.coop

class NoneCoopCampaignEvent : CoopCampaignEvent()
