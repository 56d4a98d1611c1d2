package dk.brarono.evcharging.onboarding.navigation

/** The steps of the restricted-station onboarding, under the name its nav host and sheet use. */
typealias OnboardingDestination = EVRestrictedOnboardingDestination
