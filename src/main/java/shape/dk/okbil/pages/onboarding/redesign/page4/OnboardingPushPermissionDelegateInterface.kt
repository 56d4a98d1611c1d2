/*
 * Contract for the push page: permission UI state, a boolean result stream, a permission re-check
 * and three button handlers.
 */
package shape.dk.okbil.pages.onboarding.redesign.page4

import kotlinx.coroutines.flow.StateFlow

import app.common.Tagged

interface OnboardingPushPermissionDelegateInterface {
    val state: StateFlow<OnboardingPushUiState>
    val permissionSpecifiedEvent: Tagged<Boolean>
    fun evaluatePermission()
    fun onAllowPressed()
    fun onLaterPressed()
    fun onNextPressed()
}
