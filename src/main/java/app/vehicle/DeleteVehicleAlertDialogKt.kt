@file:JvmName("DeleteVehicleAlertDialogKt")

package app.vehicle

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import dk.ok.android.obrono.R

import app.settings.ui.OKAlertDialog

/**
 * Asks before a vehicle is deleted. The dialog is always laid out with a plain Modifier; the
 * modifier passed in is not used.
 */
@Composable
fun DeleteVehicleAlertDialog(modifier: Modifier?, onConfirm: () -> Unit, onDismiss: () -> Unit, isLoading: Boolean) {
    OKAlertDialog(
        title = stringResource(R.string.delete_vehicle_lpr_warning_title),
        message = stringResource(R.string.delete_vehicle_dialog_message),
        confirmText = stringResource(R.string.delete_vehicle_lpr_warning_title),
        cancelButtonText = stringResource(R.string.delete_vehicle_dialog_cancel),
        modifier = Modifier,
        cancelable = isLoading,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
