package onboarding

/** The onboarding's welcome event: the user goes on from the welcome step. */
object OnboardingWelcomeAction
