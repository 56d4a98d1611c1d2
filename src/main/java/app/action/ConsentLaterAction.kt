package app.action

/** Onboarding: the user skipped the marketing page. */
object ConsentLaterAction : OnboardingAction()
