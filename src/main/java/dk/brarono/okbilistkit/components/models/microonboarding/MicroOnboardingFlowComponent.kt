/*
 * Starts a micro onboarding flow of a given type; the finish callback defaults to doing nothing.
 */
package dk.brarono.okbilistkit.components.models.microonboarding

interface MicroOnboardingFlowComponent {
    fun startMicroOnboardingFlow(
        type: MicroOnboardingFlowType,
        onFinish: () -> Unit = {}
    )
}
