/*
 * Vehicle selection actions: add a new vehicle, or choose one by its registration number.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

sealed class VehicleSelectionAction {
	data object AddVehicle : VehicleSelectionAction()
	data class SelectedVehicle(val registrationNumber: String) : VehicleSelectionAction()
}
