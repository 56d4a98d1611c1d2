package app.action

/** Onboarding: the user tapped allow on the location page. */
object AllowAction : OnboardingAction()
