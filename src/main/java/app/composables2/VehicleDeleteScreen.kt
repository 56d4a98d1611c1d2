/*
 * Shows a vehicle's details above a delete control and runs the removal through a confirmation
 * step, either inside a modal sheet driven by state and callbacks from its caller or as a screen
 * wired straight to a view model. Both entry points draw the same content composable, whose card
 * click starts the flow. While the state's shouldShowConfirmDialog is true they show a dialog
 * whose confirm and dismiss go back to whoever owns that state. The screen variant watches
 * isVehicleRemoved and reports the vehicle once it turns true, while the sheet variant can show a
 * warning sheet instead of the dialog.
 */
package app.composables2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import components.ShowActionDialog
import app.ui.warning.DeleteVehicleWarningBottomSheet
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.PrimaryColors
import vehicledetails.createViewModel
import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.PowerType
import dk.brarono.okdevicekit.entities.Vehicle
import kotlinx.coroutines.launch
import vehicleinfo.VehicleInfoEntry

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleDeleteBottomSheet(
        vehicle: Vehicle,
        state: VehicleDeleteUiState,
        showWarning: Boolean,
        onDismiss: () -> Unit,
        onRemovalConfirmed: () -> Unit,
        onRemoveVehicleClicked: () -> Unit,
        onConfirmDialogDismissed: () -> Unit,
        modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Hides the sheet with its animation before reporting the dismissal
    fun dismissWithAnimation() {
        // onDismiss runs in invokeOnCompletion, so it fires only after hide() has finished or been
        // cancelled; calling it first would let the caller drop the sheet from composition before
        // its closing animation plays.
        coroutineScope
                .launch { sheetState.hide() }
                .invokeOnCompletion { onDismiss() }
    }

    // With no drag handle and zero content insets, the content starts at the sheet's edge, while
    // statusBarsPadding keeps the sheet below the status bar.
    ModalBottomSheet(
            onDismissRequest = ::dismissWithAnimation,
            modifier = Modifier.statusBarsPadding(),
            sheetState = sheetState,
            shape = AppShapes.Round12,
            containerColor = AppColors.background,
            scrimColor = PrimaryColors.transparentBlack.copy(alpha = 0.4f),
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        VehicleDeleteScreenContent(
                vehicle = vehicle,
                onRemoveVehicleClicked = onRemoveVehicleClicked,
        )
    }

    // The dialog is drawn outside the sheet's content lambda, as a sibling above it, and
    // showWarning picks between the warning sheet and the plain dialog; both receive the same
    // confirm and dismiss callbacks, but the warning sheet gets no error message or error flag.
    if (state.shouldShowConfirmDialog) {
        if (showWarning) {
            DeleteVehicleWarningBottomSheet(
                    isLoading = state.isDialogLoading,
                    onDeleteVehicle = onRemovalConfirmed,
                    onDismiss = onConfirmDialogDismissed,
            )
        } else {
            VehicleDeleteConfirmationDialog(
                    failedDialogMessage = state.failedDialogMessage,
                    isDialogLoading = state.isDialogLoading,
                    isErrorDialog = state.isErrorDialog,
                    onDismiss = onConfirmDialogDismissed,
                    onConfirm = onRemovalConfirmed,
            )
        }
    }
}

@Composable
fun VehicleDeleteConfirmationDialog(
        failedDialogMessage: String,
        isDialogLoading: Boolean,
        isErrorDialog: Boolean,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
) {
    // In error mode a message from the state wins unless it is empty, so "" falls back to the
    // generic failed-to-delete text; outside error mode failedDialogMessage is ignored.
    val body =
            if (isErrorDialog) {
                if (failedDialogMessage.isEmpty()) {
                    stringResource(dk.brarono.okbilistkit.R.string.VEHICLE_EDIT_FAILED_TO_DELETE_DESCRIPTION)
                } else {
                    failedDialogMessage
                }
            } else {
                stringResource(
                        dk.brarono.okbilistkit.R.string.VEHICLES_EDIT_VEHICLE_DELETE_DESCRIPTION
                )
            }

    val title =
            if (isErrorDialog) {
                stringResource(R.string.ERROR)
            } else {
                stringResource(
                        dk.brarono.okbilistkit.R.string.VEHICLES_EDIT_VEHICLE_DELETE_HEADER_TEXT
                )
            }

    // The action button keeps the delete header text in both modes, so pressing it after an error
    // calls the same onConfirm removal callback again.
    ShowActionDialog(
            title = title,
            message = body,
            cancelButton = stringResource(dk.brarono.okdevicekit.R.string.cancel),
            actionButton = stringResource(dk.brarono.okbilistkit.R.string.VEHICLES_EDIT_VEHICLE_DELETE_HEADER_TEXT),
            isLoading = isDialogLoading,
            isCancelable = true,
            onCancel = onDismiss,
            onAction = onConfirm,
    )
}

// Screen with content
// connects to view model
@Composable
fun VehicleDeleteScreen(
        vehicle: Vehicle,
        onVehicleRemoved: (Vehicle) -> Unit,
        deleteViewModel: VehicleDeleteViewModel = vehicle.createViewModel()
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED.
    val screenState by deleteViewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Keying on isVehicleRemoved reruns the effect only when that value changes, so
    // onVehicleRemoved fires once per change to true and not on every recomposition; null and
    // false both skip it.
    LaunchedEffect(screenState.isVehicleRemoved) {
        if (screenState.isVehicleRemoved == true) {
            onVehicleRemoved(vehicle)
        }
    }

    // This variant has no sheet, so there is no animated dismissal, only the content and the
    // dialog below.
    VehicleDeleteScreenContent(
            vehicle = vehicle,
            onRemoveVehicleClicked = deleteViewModel::onRemoveVehicleClicked
    )

    if (screenState.shouldShowConfirmDialog) {
        VehicleDeleteConfirmationDialog(
                failedDialogMessage = screenState.failedDialogMessage,
                isDialogLoading = screenState.isDialogLoading,
                isErrorDialog = screenState.isErrorDialog,
                onDismiss = deleteViewModel::onDialogDismissed,
                onConfirm = deleteViewModel::onRemovalConfirmed,
        )
    }
}

@Composable
fun VehicleDeleteScreenContent(
        vehicle: Vehicle,
        onRemoveVehicleClicked: () -> Unit,
        modifier: Modifier = Modifier
) {
    Column(
            modifier = modifier.fillMaxSize().background(AppColors.background).padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        // The plate row is always shown, even when registrationNumber is blank.
        VehicleInfoEntry(
                label = stringResource(dk.brarono.okbilistkit.R.string.VEHICLES_ADD_VEHICLE_STEP_LICENCE_PLATE),
                value = vehicle.registrationNumber
        )

        // The combined row appears if either part is present, and a missing part becomes an empty
        // string; brand "Ford" with a null model shows as "Ford " with a trailing space.
        val hasBrand = !vehicle.brand.isNullOrBlank()
        val hasModel = !vehicle.model.isNullOrBlank()
        if (hasBrand || hasModel) {
            VehicleInfoEntry(label = stringResource(dk.brarono.okbilistkit.R.string.VEHICLE_BRAND_MODEL), value = "${vehicle.brand ?: ""} ${vehicle.model ?: ""}")
        }

        if (!vehicle.vehicleVariant.isNullOrBlank()) {
            // The isNullOrBlank check above already hides null or blank values; the ?: "" only
            // satisfies the nullable type.
            VehicleInfoEntry(label = stringResource(dk.brarono.okbilistkit.R.string.VEHICLE_VARIANT), value = vehicle.vehicleVariant ?: "")
        }

        if (!vehicle.productionYear.isNullOrBlank()) {
            VehicleInfoEntry(label = stringResource(dk.brarono.okbilistkit.R.string.VEHICLE_YEAR), value = vehicle.productionYear ?: "")
        }

        if (!vehicle.registrationNumber.isNullOrBlank()) {
            // The power type row is gated on registrationNumber. PowerType.fromInt maps the stored
            // integer to an entry whose name property is passed to stringResource as a resource
            // id.
            VehicleInfoEntry(label = stringResource(dk.brarono.okbilistkit.R.string.VEHICLE_POWER_TYPE), value = stringResource(PowerType.fromInt(vehicle.powerType).name))
        }

        VSpacer(height = 24.dp)

        //delete
        Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween){
            // weight(1f) gives the text all width the card and spacer leave, so long text wraps
            // instead of pushing the 76dp card off the row.
            Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = dk.brarono.okbilistkit.R.string.VEHICLES_EDIT_VEHICLE_DELETE_TEXT),
                    style = OKTypography.body
            )

            HSpacer(8.dp)

            val deleteTxt = stringResource(id = dk.brarono.okbilistkit.R.string.delete)
            // clearAndSetSemantics replaces the card's inner semantics with one description, so
            // screen readers announce the delete label once instead of reading the inner Text
            // separately. The click only reports intent through onRemoveVehicleClicked; in the
            // callers shown, removal is triggered later by the dialog's confirm callback.
            Card(
                    modifier = Modifier
                            .size(76.dp)
                            .clearAndSetSemantics { contentDescription = deleteTxt },
                    onClick = onRemoveVehicleClicked,
                    colors = CardDefaults.cardColors(AppColors.cardBackground),
                    elevation = CardDefaults.cardElevation(2.dp),
            ) {
                Text(
                        text = deleteTxt
                )
            }
        }
    }
}
