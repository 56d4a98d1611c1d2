/*
 * Compose UI state for the push page: a permission-granted flag, false by default.
 */
package shape.dk.okbil.pages.onboarding.redesign.page4

import androidx.compose.runtime.Stable

@Stable
data class OnboardingPushUiState(
    val isPermissionGranted: Boolean = false
)
