package app.action

/** Onboarding: the user opened the privacy policy. */
object OnboardingPrivacyPolicyTap : OnboardingAction()
