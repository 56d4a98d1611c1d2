/*
 * Copies coop campaign events into the component state and then always calls handleUpdatedState,
 * even when the state is null.
 */
package dk.brarono.okbilistkit.components.models

import dk.brarono.okbilistkit.components.models.coop.CoopCampaignEvent
import dk.brarono.okbilistkit.components.models.coop.NoneCoopCampaignEvent
import dk.brarono.okbilistkit.components.models.coop.OnGoingCoopCampaignEvent
import dk.brarono.okbilistkit.components.models.coop.UpcomingCoopCampaignEvent

internal class StateComponentCoopCampaignCollector(
    private val component: StateComponent
) {
    suspend operator fun invoke(event: CoopCampaignEvent) {
        // Ongoing and upcoming events both store their campaign unchanged, so the state does not
        // say which kind arrived. A none event clears the field.
        when (event) {
            is OnGoingCoopCampaignEvent -> {
                component.state?.coopCampaign = event.coopCampaign
            }
            is UpcomingCoopCampaignEvent -> {
                component.state?.coopCampaign = event.coopCampaign
            }
            is NoneCoopCampaignEvent -> {
                component.state?.coopCampaign = null
            }
        }
        component.handleUpdatedState()
    }
}
