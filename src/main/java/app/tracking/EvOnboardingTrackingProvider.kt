package app.tracking

/**
 * Tracking for the EV onboarding screens; handed to the invitation view model by its factory.
 */
interface EvOnboardingTrackingProvider
