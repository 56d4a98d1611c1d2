package app.soltatro

import dk.brarono.jalverex.entities.VelteTecSubscription
import dk.brarono.okdevicekit.entities.Vehicle

/**
 * The edit-vehicle screen's state: the vehicle (null until the vehicle list holds it), the free
 * wash subscriptions ([jalveRex]), the vehicles shown as car info cards, whether the user has an
 * undercarriage rinse (free wash) subscription and whether a delete is running.
 */
data class VehicleDetailsUiState(
    val hasUndercarriageRinseSubscription: Boolean = false,
    val isDeleteLoading: Boolean = false,
    val jalveRex: List<VelteTecSubscription> = emptyList(),
    val carInfoList: List<Vehicle> = emptyList(),
    val vehicle: Vehicle? = null,
) {
    fun copyWithDeleteLoading(isDeleteLoading: Boolean): VehicleDetailsUiState = copy(isDeleteLoading = isDeleteLoading)
}
