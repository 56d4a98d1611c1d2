package dk.brarono.evcharging.onboarding.navigation

/** What the restricted-station onboarding's screens ask the onboarding's view model to do. */
sealed interface OnboardingAction {
    /** Go on from the invitation to the next step (the invitation screen's next button). */
    data object Retry : OnboardingAction
}
