/*
 * Holds the step indicator state that the sheet passes to its container.
 */
package shape.dk.okbil.pages.microonboarding

import app.compose.widgets.NavigationStepIndicatorsState

data class MicroOnboardingFlowUiState(
    val stepsState: NavigationStepIndicatorsState,
)
