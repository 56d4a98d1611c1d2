/*
 * Resolves a vehicle-sheet action to a vehicle, either by registration number or through the
 * add-vehicle flow, then dismisses the sheet and makes that vehicle preferred. A failed lookup
 * only logs and dismisses. If the user had pressed start without a usable vehicle, parking starts
 * right afterwards.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import android.content.Context
import dk.brarono.okdevicekit.entities.Vehicle
import app.logging2.Logger2.AutoStartLogger

internal suspend fun ParkingProductSelectionViewModel.onVehicleSelectionAction(
    action: VehicleSelectionAction,
    startParkingAfterVehicleSelection: Boolean,
    context: Context
) {
    val result = when (action) {
        is VehicleSelectionAction.SelectedVehicle -> pageComponent.vehicleWith(action.registrationNumber).waitForResult()
        VehicleSelectionAction.AddVehicle -> pageComponent.addVehicle().waitForResult()
    }

    val vehicle: Vehicle? = result.valueOrNull
    if (vehicle == null) {
        when (action) {
            is VehicleSelectionAction.SelectedVehicle -> {
                AutoStartLogger.error("Vehicle not found: ${action.registrationNumber}")
            }
            VehicleSelectionAction.AddVehicle -> {
                AutoStartLogger.error("Failed to add vehicle")
            }
        }
        onDismissSelectVehicleBottomSheet()
        return
    }

    // Set before handleStartNowPress runs, so requiresVehicleSelection passes instead of sending a
    // multi-vehicle user back to the sheet.
    vehicleExplicitlySelected = true

    // Dismissing resets the view model's start flag, which is why the caller captures it first and
    // passes it in.
    onDismissSelectVehicleBottomSheet()

    // The active parking session is only updated when parking is not started right afterwards.
    setPreferredVehicle(vehicle = vehicle, notifyVehicleChanged = !startParkingAfterVehicleSelection)

    if (startParkingAfterVehicleSelection) {
        handleStartNowPress(context)
    }
}
