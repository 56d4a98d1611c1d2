/*
 * Handles a failed vehicle lookup by logging the selected registration number together with the
 * error. It then closes the vehicle selection bottom sheet on the view model, so the user is not
 * left on a sheet for a vehicle that could not be found.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import dk.brarono.okdevicekit.model.vehicles.VehiclesLookupError

import app.addvehicle.VehicleSelectInfo
import app.logging2.Logger2 as Logger

internal class VehicleNotFoundHandler(
    private val selectVehicleInfo: VehicleSelectInfo,
    private val model: ParkingConfirmViewModel
) {
    suspend operator fun invoke(e: VehiclesLookupError) {
        Logger.log("Vehicle not found: ${selectVehicleInfo.registrationNumber}. Error: $e")
        model.onDismissSelectVehicleBottomSheet()
    }
}
