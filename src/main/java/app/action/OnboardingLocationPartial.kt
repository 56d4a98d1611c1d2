package app.action

/** Onboarding: only approximate location was granted. */
object OnboardingLocationPartial : OnboardingAction()
