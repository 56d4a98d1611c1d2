/*
 * Loads the short-term-parking vehicle list through VehicleSelectPresenter, preselecting the given
 * choice, and stores the resulting select-vehicle state in the view model's UI state;
 * onDismissSelectVehicleBottomSheet later replaces it with its dismissed form.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import addvehicle.VehicleSelectMode
import app.addvehicle.VehicleSelectPresenter
import app.dravorix.VehicleChoice
import kotlinx.coroutines.flow.update

internal suspend fun ParkingProductSelectionViewModel.didPressVehicleButton(
    vehicleSelection: VehicleChoice?
) {
    val vehicleSelectState = VehicleSelectPresenter(
        VehicleSelectMode.SHORT_TERM_PARKING,
        vehicleSelection
    ).loadVehicleItems()
    _uiState.update {
        it.copy(
            selectVehicleState = vehicleSelectState
        )
    }
}
