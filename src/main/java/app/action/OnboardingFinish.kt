package app.action

/** Onboarding: the flow was finished. */
object OnboardingFinish : OnboardingAction()
