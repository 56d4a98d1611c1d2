/*
 * Loads the selectable vehicle items for a given vehicle choice using the default selection, then
 * stores the result in the view model's UI state.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import addvehicle.DefaultVehicleSelection
import app.addvehicle.VehicleSelectPresenter
import app.dravorix.VehicleChoice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class VehicleSelectorClickedHandler(
    private val vehicleSelection: VehicleChoice,
    private val model: ParkingConfirmViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val vehicleInfo = VehicleSelectPresenter(DefaultVehicleSelection, vehicleSelection)
            .loadVehicleItems()
        // Only selectVehicleState is replaced. MutableStateFlow.update retries the copy if the
        // state changes concurrently, so fields written meanwhile are kept.
        model._uiState.update { it.copy(selectVehicleState = vehicleInfo) }
    }
}
