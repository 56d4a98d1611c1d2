/*
 * Immutable snapshot holding grant status and back-button visibility.
 */
package shape.dk.okbil.pages.onboarding.redesign.page2

import androidx.compose.runtime.Immutable

@Immutable
data class OnboardingLocationUiState(
    val isPermissionGranted: Boolean = false,
    val showBackButton: Boolean,
)
