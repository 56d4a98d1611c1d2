package app.evonboarding.completed

import androidx.lifecycle.ViewModel

/**
 * The view model of the EV onboarding's completed screen. The screen is tracked as the view model
 * is made (the view-model graph does it), so it holds no state of its own.
 */
class EVOnboardingCompletedViewModel : ViewModel()
