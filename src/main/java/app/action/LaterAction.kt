package app.action

/** Onboarding: the user skipped the location page. */
object LaterAction : OnboardingAction()
