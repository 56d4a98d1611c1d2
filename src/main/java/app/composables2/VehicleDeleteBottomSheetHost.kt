package app.composables2

import androidx.compose.runtime.Composable
import dk.brarono.okdevicekit.entities.Vehicle

/**
 * The delete sheet for this vehicle in [vehicleDeleteState]. With [hasAgreement] the confirmation
 * is the warning sheet (the camera parking agreement goes too). [onRemoveVehicleClicked] confirms
 * the removal, [onCancelClicked] is the sheet's remove button that asks for it,
 * [resetVehicleRemoveFlag] closes the confirmation and [onDismissBottomSheet] the sheet.
 */
@Composable
fun Vehicle.deleteBottomSheet(
    vehicleDeleteState: VehicleDeleteUiState,
    hasAgreement: Boolean,
    onDismissBottomSheet: () -> Unit,
    onRemoveVehicleClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    resetVehicleRemoveFlag: () -> Unit,
) {
    VehicleDeleteBottomSheet(
        vehicle = this,
        state = vehicleDeleteState,
        showWarning = hasAgreement,
        onDismiss = onDismissBottomSheet,
        onRemovalConfirmed = onRemoveVehicleClicked,
        onRemoveVehicleClicked = onCancelClicked,
        onConfirmDialogDismissed = resetVehicleRemoveFlag,
    )
}
