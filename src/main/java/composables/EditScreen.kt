/*
 * Keeps the four editable texts in saveable state keyed on the vehicle's id. On save it builds an
 * edited copy and sends it through an editor taken from the app component, inside the
 * composition's coroutine scope. The isSaving flag disables the button and shows its loading state
 * until that call returns or throws. The parent hears of success only through onVehicleSaved and
 * of the delete tap only through onDeleteClick.
 */
package composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di2.AppComponent
import app.logging2.Logger2
import app.theme.OKTypography
import app.ui.components.greenButtonWithText
import app.wash.api.ServiceLocator
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface
import dk.brarono.okdevicekit.entities.PowerType
import dk.brarono.okdevicekit.entities.Vehicle
import kotlinx.coroutines.launch
import vehicleinfo.VehicleInfoEntry

/**
 * The vehicle list's edit destination for one vehicle: its licence plate and power type as
 * registered, its brand, model, variant and year in fields the user edits, and the save button,
 * which sends the edited vehicle (OpdaterKoeretoej through the app's vehicle editor) and hands it
 * to [onVehicleSaved] once the server holds it. Below, the delete row hands the vehicle's removal
 * on to [onDeleteClick].
 */
@Composable
fun editScreen(
    vehicle: Vehicle,
    onVehicleSaved: (Vehicle) -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val haptics = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    // Looked up once and kept by remember. If the provider yields another type, either cast throws
    // ClassCastException on first composition.
    val editor = remember {
        (ServiceLocator.appComponent() as AppComponent).editVehicleComponentProvider.get() as EditVehicleComponentInterface
    }
    // Keying on vehicle.id resets the fields when a different vehicle is passed, and keeps typed
    // text across recreation for the same one. A null value starts the field as an empty string.
    var brand by rememberSaveable(vehicle.id) { mutableStateOf(vehicle.brand.orEmpty()) }
    var model by rememberSaveable(vehicle.id) { mutableStateOf(vehicle.model.orEmpty()) }
    var variant by rememberSaveable(vehicle.id) { mutableStateOf(vehicle.vehicleVariant.orEmpty()) }
    var year by rememberSaveable(vehicle.id) { mutableStateOf(vehicle.productionYear.orEmpty()) }
    // Plain remember, so the flag is not saved across recreation and starts false again.
    var isSaving by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VehicleInfoEntry(
            label = stringResource(R.string.VEHICLES_ADD_VEHICLE_STEP_LICENCE_PLATE),
            value = vehicle.registrationNumber
        )
        // The power type's name is passed to stringResource, so it is used as a string resource
        // id.
        VehicleInfoEntry(
            label = stringResource(R.string.VEHICLE_POWER_TYPE),
            value = stringResource(PowerType.fromInt(vehicle.powerType).name)
        )
        // Each field writes its text straight back to its state; nothing is trimmed or checked
        // while typing.
        EditField(stringResource(dk.ok.android.obrono.R.string.vehicle_edit_brand), brand) { brand = it }
        EditField(stringResource(dk.ok.android.obrono.R.string.vehicle_edit_model), model) { model = it }
        EditField(stringResource(R.string.VEHICLE_VARIANT), variant) { variant = it }
        EditField(stringResource(R.string.VEHICLE_YEAR), year) { year = it }
        // A Spacer with 12 dp padding on every side takes 24 dp of height in the column.
        Spacer(Modifier.padding(12.dp))
        // On tap, each text is trimmed and a blank result becomes null: "  " saves as null and "
        // 2019 " as "2019". Clearing a field therefore removes the value, and copy keeps every
        // other property of the passed vehicle.
        greenButtonWithText(
            text = stringResource(dk.ok.android.obrono.R.string.save),
            onClick = {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                val edited = vehicle.copy(
                    brand = brand.trim().ifEmpty { null },
                    model = model.trim().ifEmpty { null },
                    vehicleVariant = variant.trim().ifEmpty { null },
                    productionYear = year.trim().ifEmpty { null },
                )
                isSaving = true
                scope.launch {
                    try {
                        // onVehicleSaved runs only if editVehicle returns without throwing, so the
                        // parent is never handed an edit that failed.
                        editor.editVehicle(edited)
                        onVehicleSaved(edited)
                    } catch (e: Exception) {
                        // The error handler has told the user; the fields stay as typed.
                        Logger2.logError(e)
                    }
                    // Reached on both paths, so after a failed save the button is enabled again
                    // for another try.
                    isSaving = false
                }
            },
            enabled = !isSaving,
            isLoading = isSaving
        )
        Spacer(Modifier.padding(12.dp))
        // The vehicle's removal, as the removal sheet's row reads.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onDeleteClick)
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.VEHICLES_EDIT_VEHICLE_DELETE_TEXT),
                style = OKTypography.body,
            )
        }
    }
}

/**
 * A full-width, single-line outlined field with 6 dp above and below. It holds no state of its
 * own; the caller's value and callback drive it.
 */
@Composable
private fun EditField(label: String, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
    )
}
