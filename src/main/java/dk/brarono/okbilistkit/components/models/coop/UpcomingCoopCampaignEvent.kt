/*
 * Carries one CoopCampaign as a CoopCampaignEvent subtype.
 */
package dk.brarono.okbilistkit.components.models.coop

import dk.brarono.okbilistkit.entities.coop.CoopCampaign

class UpcomingCoopCampaignEvent(val coopCampaign: CoopCampaign) :
    CoopCampaignEvent()
