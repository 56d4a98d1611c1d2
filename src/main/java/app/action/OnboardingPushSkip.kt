package app.action

/** Onboarding: the user skipped the notifications page. */
object OnboardingPushSkip : OnboardingAction()
