package restrictedonboarding

/** What the user does on the restricted-station onboarding: go on to the next step, or finish. */
sealed interface RestrictedOnboardingAction

data object ProceedAction : RestrictedOnboardingAction

data object CompleteAction : RestrictedOnboardingAction
