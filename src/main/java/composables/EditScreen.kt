package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.greenButtonWithText
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.PowerType
import dk.brarono.okdevicekit.entities.Vehicle
import vehicleinfo.VehicleInfoEntry

/**
 * The vehicle list's edit destination for one vehicle: its registered details, as the add flow's
 * confirmation shows them, and the save button that hands the vehicle back to [onVehicleSaved].
 */
@Composable
fun editScreen(
    vehicle: Vehicle,
    onVehicleSaved: (Vehicle) -> Unit,
    modifier: Modifier = Modifier,
) {
    val haptics = LocalHapticFeedback.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (vehicle.registrationNumber.isNotBlank()) {
            VehicleInfoEntry(
                label = stringResource(R.string.VEHICLES_ADD_VEHICLE_STEP_LICENCE_PLATE),
                value = vehicle.registrationNumber
            )
        }
        if (!vehicle.brand.isNullOrBlank() || !vehicle.model.isNullOrBlank()) {
            VehicleInfoEntry(
                label = stringResource(R.string.VEHICLE_BRAND_MODEL),
                value = "${vehicle.brand.orEmpty()} ${vehicle.model.orEmpty()}"
            )
        }
        if (!vehicle.productionYear.isNullOrBlank()) {
            VehicleInfoEntry(
                label = stringResource(R.string.VEHICLE_YEAR),
                value = vehicle.productionYear.orEmpty()
            )
        }
        VehicleInfoEntry(
            label = stringResource(R.string.VEHICLE_POWER_TYPE),
            value = stringResource(PowerType.fromInt(vehicle.powerType).name)
        )
        if (!vehicle.vehicleVariant.isNullOrBlank()) {
            VehicleInfoEntry(
                label = stringResource(R.string.VEHICLE_VARIANT),
                value = vehicle.vehicleVariant.orEmpty()
            )
        }
        // Takes the remaining height, so the button sits at the bottom.
        Spacer(Modifier.weight(1f))
        greenButtonWithText(
            text = stringResource(dk.ok.android.obrono.R.string.save),
            onClick = {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                onVehicleSaved(vehicle)
            },
            enabled = true,
            isLoading = false
        )
    }
}
