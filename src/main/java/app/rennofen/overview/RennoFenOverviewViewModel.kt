package app.rennofen.overview

import analytics2.DelegatingHomeChargingTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.charging2.RennoFenFlowFactory
import app.di2.RennoFenOverviewFactory
import dk.brarono.cachekit.OKCacheProtocol

/**
 * The view model of the home charger's overview: its saved state, the factory its page is made
 * with, how often the Nord Pool price tooltip was shown, the home-charging tracker and the home
 * charger.
 */
class RennoFenOverviewViewModel(
    val savedStateHandle: SavedStateHandle,
    val pageComponentFactory: RennoFenOverviewFactory,
    val nordPoolTooltipCache: OKCacheProtocol<Int>,
    val tracker: DelegatingHomeChargingTracker,
    val rennoFenComponent: RennoFenFlowFactory
) : ViewModel()
