/*
 * Enumerates onboarding stages, with Finished as the final one.
 */
package shape.dk.okbil.pages.onboarding.redesign

enum class OnboardingStep {
    Carousel,
    Login,
    LocationPermission,
    MarketingPermission,
    PushPermission,
    Finished
}
