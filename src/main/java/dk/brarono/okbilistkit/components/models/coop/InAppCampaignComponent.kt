/*
 * Turns the coop campaign component's active campaign into a promise that fails with a dedicated
 * error when there is none.
 */
package dk.brarono.okbilistkit.components.models.coop

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import java.io.IOException

class InAppCampaignComponent(
    private val coopCampaignComponent: CoopCampaignComponentInterface
) : Component(), InAppCampaignComponentInterface {

    /**
     * Returns the active campaign from an async source.
     */
    override fun activeCampaign() = Promise<CoopCampaign, InAppCampaignError, Any?>().apply {
        async {
            // A failed underlying promise also gives a null value here, so it is reported as
            // noActiveCampaigns rather than as its own error.
            coopCampaignComponent.activeCoopCampaign().waitForResult()
                .valueOrNull.let {
                    when (it) {
                        null -> returnError(InAppCampaignError.noActiveCampaigns)
                        else -> returnValue(it)
                    }
                }
        }
    }

    /**
     * Derives from IOException, so each case is also an Exception.
     */
    sealed class InAppCampaignError : IOException() {
        object noActiveCampaigns : InAppCampaignError()

    }

}
