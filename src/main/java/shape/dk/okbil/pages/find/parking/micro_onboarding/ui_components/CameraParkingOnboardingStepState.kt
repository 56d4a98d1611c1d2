/*
 * Tracks the position in an ordered step list; both lookups return null rather than indexing past
 * the end.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components

data class CameraParkingOnboardingStepState(
    val steps: List<CameraParkingMicroOnboardingStep> = emptyList(),
    val currentStepIndex: Int = 0
) {
    /**
     * With three steps, index 2 or more yields null.
     */
    fun nextStep(): CameraParkingMicroOnboardingStep? =
        if (currentStepIndex >= steps.lastIndex) null else steps[currentStepIndex + 1]
    fun currentStep(): CameraParkingMicroOnboardingStep? =
        if (currentStepIndex > steps.lastIndex) null else steps[currentStepIndex]
}
