package app.action

/** Onboarding: the user allowed marketing. */
object ConsentAllowAction : OnboardingAction()
