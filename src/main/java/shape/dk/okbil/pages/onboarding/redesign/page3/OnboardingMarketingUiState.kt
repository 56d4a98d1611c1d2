/*
 * Immutable snapshot of the marketing page: the permission status and the back-button visibility.
 */
package shape.dk.okbil.pages.onboarding.redesign.page3

import androidx.compose.runtime.Immutable

@Immutable
data class OnboardingMarketingUiState(
    val isPermissionGranted: Boolean = false,
    val showBackButton : Boolean = true
)
