/*
 * Snapshot the vehicle screens render; an empty selectedVehicleId means nothing is selected.
 */
package dk.brarono.profile.vehicles

import dk.brarono.okdevicekit.entities.Vehicle

data class VehicleListUiState(
    val isLoading: Boolean,
    val headerTitle: String,
    val selectedVehicleId: String,
    val showBottomSheet: Boolean,
    val vehicles: List<Vehicle>,
)
