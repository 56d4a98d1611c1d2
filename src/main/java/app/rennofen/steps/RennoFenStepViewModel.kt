package app.rennofen.steps

import analytics2.DelegatingHomeChargingTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di2.RennoFenStepFactory

/**
 * The view model of one step of the home charger's setup: the step's saved state, the factory its
 * page is made with, and the home-charging tracker.
 */
class RennoFenStepViewModel(
    val savedStateHandle: SavedStateHandle,
    val pageComponentFactory: RennoFenStepFactory,
    val tracker: DelegatingHomeChargingTracker
) : ViewModel()
