/*
 * Receives the add-vehicle result. On success it dismisses the DaldaTraDialog taken from the
 * selected subscription view model and hands the vehicle to its selectVehicle.
 */
package app.jalverex

import app.payment2.DaldaTraDialog
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.Vehicle

class VehicleSelectionHandler(val viewModel: JalveRexViewModel) : suspend (Result<*, *>) -> Unit {

    override suspend fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            val vehicle = result.value as Vehicle
            // Failure results are ignored, and so is a success when no subscription view model is
            // selected.
            viewModel.selectedVehicle?.also { subscriptionViewModel ->
                val popoverController = subscriptionViewModel.pushNotifications?.d as DaldaTraDialog?
                popoverController?.dismiss()
                subscriptionViewModel.selectVehicle(vehicle)
            }
        }
    }
}
