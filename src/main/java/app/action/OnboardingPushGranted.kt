package app.action

/** Onboarding: notification permission was granted. */
object OnboardingPushGranted : OnboardingAction()
