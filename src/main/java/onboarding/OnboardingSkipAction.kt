package onboarding

/** The onboarding's skip event: the user leaves the onboarding without finishing its steps. */
object OnboardingSkipAction
