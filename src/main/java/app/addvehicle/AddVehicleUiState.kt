package app.addvehicle

import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchResult

/**
 * The add-vehicle card: the licence plate typed so far, whether it may be searched (two or more
 * characters), the search result to confirm, and the loading flags of the search and of adding.
 */
data class AddVehicleUiState(
    val searchQuery: String = "",
    val canSearch: Boolean = false,
    val isSearchFieldEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val showVehicleLoading: Boolean = false,
    val vehicleSearchResult: VehicleSearchResult? = null,
) {
    /** The search button works while nothing loads and the plate is long enough. */
    val isSearchButtonEnabled: Boolean
        get() = canSearch && !isLoading
}
