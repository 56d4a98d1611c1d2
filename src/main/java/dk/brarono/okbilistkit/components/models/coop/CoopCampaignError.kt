/*
 * Failures of campaign work as singleton IOException subtypes; activeCoopCampaign reports
 * noActiveCampaigns when nothing is current.
 */
package dk.brarono.okbilistkit.components.models.coop

import androidx.compose.runtime.internal.StabilityInferred

import java.io.IOException

@StabilityInferred(parameters = 0)
sealed class CoopCampaignError : IOException() {

    object deserializationError : CoopCampaignError()
    object serializationError : CoopCampaignError()
    object noActiveCampaigns : CoopCampaignError()
}
