package app.action

/** Onboarding: the user went on without an account. */
object OnboardingContinueAsGuest : OnboardingAction()
