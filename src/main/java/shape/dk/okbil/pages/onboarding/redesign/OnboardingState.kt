/*
 * Tracks one onboarding run: its steps, the current step (initially Carousel), and login and
 * marketing-consent outcomes.
 */
package shape.dk.okbil.pages.onboarding.redesign

data class OnboardingState(
    val steps: List<OnboardingStep>,
    var currentStep: OnboardingStep = OnboardingStep.Carousel,
    var loggedInSuccessfully: Boolean = false,
    var userDidGrantMarketingPermission: Boolean = false
)
