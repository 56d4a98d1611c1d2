/*
 * Builds a VehicleSelectPresenter from the given select mode and vehicle choice, loads its vehicle
 * items, and stores the result as selectVehicleState in the view model's state, leaving every
 * other field as it was.
 */
package app.checkout

import app.addvehicle.VehicleSelectPresenter
import app.dravorix.VehicleChoice
import kotlinx.coroutines.flow.update
import app.bindingadapters.VehicleSelectMode

internal class LoadSelectVehicleState(
    private val stationState: VehicleSelectMode,
    private val selectVehicleSource: VehicleChoice,
    private val viewModel: JalveRexProductConfirmViewModel
) {
    suspend operator fun invoke() {
        val presenter = VehicleSelectPresenter(stationState, selectVehicleSource)
        val selectVehicleState = presenter.loadVehicleItems()
        viewModel.viewState.update { it.copy(selectVehicleState = selectVehicleState) }
    }
}
