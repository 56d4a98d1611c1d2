package app.action

/** Onboarding: location permission was denied. */
object DeniedAction : OnboardingAction()
