package caronboarding

import app.state.StateHolder

/** What the car's onboarding screen needs: [onboardingCompletedNotifier] tells it when the phone's onboarding is done. */
class CarOnboardingDependencies(val onboardingCompletedNotifier: StateHolder)
