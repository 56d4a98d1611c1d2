/*
 * Holds the indicator's total step count and current step as state flows. Updates keep the current
 * step between 0 and the total.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components

import kotlinx.coroutines.flow.MutableStateFlow

class CameraParkingIndicatorViewModel {
    
    val totalSteps: MutableStateFlow<Int> = MutableStateFlow(0)
    val currentStep: MutableStateFlow<Int> = MutableStateFlow(0)
    
    fun updateCurrentStep(step: Int) {
        // With totalSteps at 4, step 6 is stored as 4 and step -2 as 0.
        currentStep.value = step.coerceIn(0, totalSteps.value)
    }
    
    fun updateTotalSteps(steps: Int) {
        totalSteps.value = steps
    }
}
