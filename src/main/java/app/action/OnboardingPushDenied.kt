package app.action

/** Onboarding: notification permission was denied. */
object OnboardingPushDenied : OnboardingAction()
