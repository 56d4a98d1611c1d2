package app.rennofen.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The view model of the home charger's info screen: it keeps the screen's saved state (its
 * navigation arguments).
 */
class RennoFenInfoViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
