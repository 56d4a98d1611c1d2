package vehicledetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.ComposeActionDialog
import dk.ok.android.obrono.R

/**
 * The vehicle's payment (camera parking) error: [errorTitle] and [errorDescription], or the
 * generic error title and the change-payment text when they are empty. "Contact us" runs
 * [onContactUs], "Close" [onCloseError].
 */
@Composable
fun VPAErrorDialog(
    onContactUs: () -> Unit,
    onCloseError: () -> Unit,
    errorTitle: String,
    errorDescription: String,
) {
    ComposeActionDialog(
        title = errorTitle.ifEmpty { stringResource(R.string.ERROR) },
        subTitle = errorDescription.ifEmpty { stringResource(R.string.vehicle_details_change_payment_dialog_message) },
        declineTitle = stringResource(R.string.close),
        confirmTitle = stringResource(R.string.assistance_contact_title),
        isCancelable = true,
        declineCallback = onCloseError,
        confirmCallback = onContactUs,
        onDismissRequest = onCloseError,
    )
}

/**
 * Camera parking is on for the vehicle: its name and its [formatted] registration number are
 * shown; either button (and back) runs [onCloseDialog].
 */
@Composable
fun VPSuccessDialog(
    formatted: String,
    vehicleName: String,
    onCloseDialog: () -> Unit,
) {
    ComposeActionDialog(
        title = stringResource(R.string.vehicle_details_camera_parking_active_title),
        subTitle = stringResource(R.string.vehicle_details_camera_parking_active_message, vehicleName, formatted),
        declineTitle = stringResource(R.string.close),
        confirmTitle = stringResource(R.string.ok),
        isCancelable = true,
        icon = null,
        declineCallback = onCloseDialog,
        confirmCallback = onCloseDialog,
        onDismissRequest = onCloseDialog,
    )
}

/** An error the screen has no text for: the generic failure, which either button closes. */
@Composable
fun VPUnhandledErrorDialog(onCloseDialog: () -> Unit) {
    ComposeActionDialog(
        title = stringResource(R.string.ERROR),
        subTitle = stringResource(R.string.vehicle_details_camera_parking_failed_message),
        declineTitle = stringResource(R.string.close),
        confirmTitle = stringResource(R.string.ok),
        isCancelable = true,
        declineCallback = onCloseDialog,
        confirmCallback = onCloseDialog,
        onDismissRequest = onCloseDialog,
    )
}
