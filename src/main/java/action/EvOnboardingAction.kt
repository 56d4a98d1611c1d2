package action

/**
 * Action reported with the EV onboarding analytics event (AnalyticsTracker.Event.EVOnboarding).
 */
interface EvOnboardingAction
