package dk.brarono.evcharging.onboarding.navigation

import kotlinx.serialization.Serializable

/**
 * Route of the restricted-station onboarding graph, which the finished step pops up to.
 */
@Serializable
data object EVOnboardingGraph
