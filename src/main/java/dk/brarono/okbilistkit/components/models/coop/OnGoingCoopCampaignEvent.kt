/*
 * A coop campaign event that carries its CoopCampaign.
 */
package dk.brarono.okbilistkit.components.models.coop

import dk.brarono.okbilistkit.entities.coop.CoopCampaign

class OnGoingCoopCampaignEvent(val coopCampaign: CoopCampaign) : CoopCampaignEvent()
