package app.addvehicle

import androidx.compose.runtime.Composable
import app.dravorix.OtherVehicle
import app.dravorix.RegistrationSelection
import app.dravorix.VehicleChoice
import dk.brarono.feature.common.station.popover.vehicle.SelectVehicleInfo

/**
 * The vehicle picker sheet of a purchase flow, shown while [selectVehicleState] is visible: a
 * picked row goes to [flowSelectedVehicle] as the flow's vehicle choice (the "other vehicle" row
 * as OtherVehicle, any other row as its registration); closing it calls [dismissAccountPopover].
 */
@Composable
fun showSelectVehicleSheet(
    dismissAccountPopover: () -> Unit,
    flowSelectedVehicle: (VehicleChoice) -> Unit,
    selectVehicleState: SelectVehicleState,
) {
    SelectVehicleBottomSheet(
        onDismiss = dismissAccountPopover,
        onVehicleSelected = { vehicle ->
            flowSelectedVehicle(
                if (vehicle.type == SelectVehicleInfo.Type.other) OtherVehicle.instance
                else RegistrationSelection(vehicle.registrationNumber)
            )
        },
        state = selectVehicleState,
    )
}
