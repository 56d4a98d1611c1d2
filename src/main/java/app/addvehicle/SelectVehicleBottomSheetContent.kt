/*
 * Lays out the vehicle picker's body as one scrolling column. Each vehicle row gets a tap lambda
 * bound to its own vehicle and a checked flag computed by comparing the selection's id with the
 * row's registration number.
 */
package app.addvehicle

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dravorix.VehicleChoice
import app.theme.OKTypography
import app.theme.ThemeColors

/**
 * The vehicle picker's body: [title] and the optional subtitle, one row per vehicle with the
 * current [selection] (matched by registration number) checked, and the add-vehicle row last when
 * [onAddVehicle] is set.
 */
@Composable
fun SelectVehicleBottomSheetContent(
    @StringRes title: Int,
    @StringRes subtitleRes: Int?,
    selection: VehicleChoice,
    vehicles: List<VehicleSelectInfo>,
    showVelteTecInEffect: Boolean,
    velteTecSubscriptionName: String?,
    onVehicleSelected: (VehicleSelectInfo) -> Unit,
    onAddVehicle: (() -> Unit)?
) {
    // The column scrolls by itself, so a long vehicle list stays reachable inside the sheet. The 8
    // dp spacing applies between all children, including the title and subtitle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = stringResource(title), color = ThemeColors.Navy100, style = OKTypography.titleStyle)
        // A null subtitle adds no Text at all, so no empty line takes up space.
        if (subtitleRes != null) {
            Text(text = stringResource(subtitleRes), color = ThemeColors.Navy100, style = OKTypography.subtitleStyle)
        }
        // Every row whose registration number equals selection.id is checked, so two vehicles with
        // the same plate would both show as selected.
        vehicles.forEach { vehicle ->
            SelectVehicleItem(
                showVelteTecInEffect = showVelteTecInEffect,
                vehicle = vehicle,
                velteTecSubscriptionName = velteTecSubscriptionName,
                onVehicleSelected = { onVehicleSelected(vehicle) },
                isSelected = selection.id == vehicle.registrationNumber
            )
        }
        // When onAddVehicle is null, the add row is left out entirely rather than shown disabled.
        if (onAddVehicle != null) {
            AddNewVehicleItem(onClick = onAddVehicle)
        }
    }
}
