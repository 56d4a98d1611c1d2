/*
 * Open base type for the campaign events that observers and callers receive.
 */
package dk.brarono.okbilistkit.components.models.coop

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
open class CoopCampaignEvent {}
