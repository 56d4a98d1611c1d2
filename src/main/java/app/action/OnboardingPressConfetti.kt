package app.action

/** Onboarding: the user pressed the confetti on the last page. */
object OnboardingPressConfetti : OnboardingAction()
