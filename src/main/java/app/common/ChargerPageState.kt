package app.common

import evcharging.home.ui.RennoFenChargerPage

/**
 * What the charger settings screen shows: the page while it loads, the loaded charger page, or
 * the error that ended the load.
 */
sealed interface ChargerPageState {
    data object Loading : ChargerPageState

    data class Loaded(val chargerPage: RennoFenChargerPage) : ChargerPageState

    data class Failed(val error: Throwable) : ChargerPageState
}
