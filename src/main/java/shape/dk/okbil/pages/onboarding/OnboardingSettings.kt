/*
 * Serializable onboarding state, where a missing field decodes as not completed.
 */
package shape.dk.okbil.pages.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingSettings(
    val isOnboardingCompleted: Boolean = false,
)
