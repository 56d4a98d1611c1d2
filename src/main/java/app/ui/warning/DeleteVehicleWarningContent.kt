package app.ui.warning

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R

/**
 * The content of the delete-vehicle warning sheet: the camera parking warning with its numbered
 * [reasons], the keep button that runs [onDismissRequest] and the delete button that runs
 * [onDeleteVehicle] and shows the spinner while [isLoading].
 */
@Composable
fun DeleteVehicleWarningContent(
    isLoading: Boolean,
    reasons: List<String>,
    onDeleteVehicle: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    deleteWarningContent(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 40.dp),
        headerTitle = stringResource(R.string.delete_vehicle_lpr_warning_title),
        headerBody = stringResource(R.string.delete_vehicle_lpr_warning_body),
        deleteButtonText = stringResource(R.string.delete_vehicle_lpr_warning_delete_button),
        keepButtonText = stringResource(R.string.delete_vehicle_lpr_warning_keep_button),
        loading = isLoading,
        riskReasonTexts = reasons,
        onDelete = onDeleteVehicle,
        onDismiss = { onDismissRequest() },
    )
}
