package app.evcharging.overview

import app.location2.GeoLocation

/**
 * Data structure used to describe the state of EV chargers overview ui.
 */
data class EVChargersOverviewUiState(
    val chargers: List<ChargerWithDistance>?,
    val userLocation: GeoLocation?,
    val hasLocationPermission: Boolean?,
)
