package app.action

/** Onboarding: location permission was granted. */
object GrantedAction : OnboardingAction()
