package app.tracking

/**
 * The EV onboarding's tracking as the view-model graph hands it to the EV onboarding view models;
 * the completed screen itself is tracked by the graph as its view model is made.
 */
class AppEvOnboardingTrackingProvider : EvOnboardingTrackingProvider
