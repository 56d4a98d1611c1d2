package app.action

/** Onboarding: the user tapped allow on the notifications page. */
object OnboardingPushAllow : OnboardingAction()
