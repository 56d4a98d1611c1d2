/*
 * Lists ways the onboarding flow can start; the trigger uses Normal.
 */
package shape.dk.okbil.pages.onboarding.redesign

enum class OnboardingLaunchType {
    Normal, Notification, Debug
}
