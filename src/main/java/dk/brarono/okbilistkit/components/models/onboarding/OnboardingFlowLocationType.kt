/*
 * Where the user is during onboarding: either at a station, with flags for pumps and wash and a
 * station that may be null, or not at one.
 */
package dk.brarono.okbilistkit.components.models.onboarding

import dk.brarono.okstationskit.entities.StationProtocol

sealed class OnboardingFlowLocationType {
    data class atStation(val hasPumps: Boolean, val hasWash: Boolean, val station: StationProtocol?) : OnboardingFlowLocationType()
    object notAtStation : OnboardingFlowLocationType()
}
