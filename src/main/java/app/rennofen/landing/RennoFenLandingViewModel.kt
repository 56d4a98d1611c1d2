package app.rennofen.landing

import analytics2.DelegatingHomeChargingTracker
import androidx.lifecycle.ViewModel

/**
 * The view model of the home charger's landing screen, with the home-charging tracker its screen
 * reports to.
 */
class RennoFenLandingViewModel(val tracker: DelegatingHomeChargingTracker) : ViewModel()
