package app.action

/** Onboarding: the user chose to log in or sign up. */
object OnboardingLoginOrSignup : OnboardingAction()
