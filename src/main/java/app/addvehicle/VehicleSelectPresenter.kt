package app.addvehicle

import app.bindingadapters.VehicleSelectMode
import app.dravorix.NoVehicle
import app.dravorix.VehicleChoice
import app.factory2.ComponentFactory
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.okdevicekit.entities.brandModelName

/**
 * Builds the vehicle picker's state for [mode]: the user's vehicles as rows with the current
 * [vehicleSelection] marked, and, in the wash purchase flow, its coverage line and price.
 */
class VehicleSelectPresenter(
    private val mode: VehicleSelectMode,
    private val vehicleSelection: VehicleChoice?,
) {
    suspend fun loadVehicleItems(): SelectVehicleState {
        // Vehicles that can't be loaded leave the picker with no rows; the user can still add one.
        val vehicles = ComponentFactory.getVehiclesComponent().getVehicles().valueOrNull.orEmpty()
        val selection = vehicleSelection ?: NoVehicle.instance
        val items = vehicles.map { vehicle ->
            // A vehicle without brand and model is shown by its plate, with the plate icon.
            val name = vehicle.brandModelName
            VehicleListItem(
                vehicleInfo = VehicleInfo.Full(vehicle),
                paymentIcon = if (name == null) R.drawable.vehicle_icon_plate_small else VehicleType.fromInt(vehicle.type).paymentIcon,
                title = name ?: vehicle.registrationNumber,
                subtitle = if (name == null) null else vehicle.registrationNumber,
                selected = selection.id == vehicle.registrationNumber,
                onSelect = null,
            )
        }
        val washFlow = mode as? WashSelectionDuringPurchaseFlow
        return SelectVehicleState(
            isVisible = true,
            showVehicleJalveRexCoverage = washFlow?.showVehicleJalveRexCoverage ?: false,
            vehicles = items,
            washPrice = washFlow?.washPrice,
            vehicleSelection = selection,
        )
    }
}
