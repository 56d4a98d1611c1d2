/*
 * Shows a warning in a full-height modal bottom sheet before a vehicle is deleted, listing two
 * reason strings and handing the loading flag and delete callback to DeleteVehicleWarningContent.
 * The sheet's own dismiss request and the content's dismiss action share one remembered
 * BottomSheetAction built from the coroutine scope, onDismiss and the sheet state.
 */
package app.ui.warning

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.composables.BottomSheetAction
import app.theme.OKThemeLocals
import dk.ok.android.obrono.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteVehicleWarningBottomSheet(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    onDeleteVehicle: () -> Unit,
    onDismiss: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open fully, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    val reasons = listOf(
        stringResource(R.string.delete_vehicle_lpr_warning_reason_step_1),
        stringResource(R.string.delete_vehicle_lpr_warning_reason_step_2),
    )

    // Keyed on its three inputs, so recomposition keeps the same callback until one of them
    // changes.
    val bottomSheetAction = remember(coroutineScope, onDismiss, sheetState) {
        app.composables.BottomSheetAction(
            coroutineScope,
            onDismiss,
            sheetState,
            0,
        ) as () -> Unit
    }

    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = bottomSheetAction,
        sheetState = sheetState,
        containerColor = OKThemeLocals.appCviColors.current.Background,
        shape = OKThemeLocals.LocalShapes.current.Large,
        dragHandle = null,
    ) {
        DeleteVehicleWarningContent(
            isLoading = isLoading,
            reasons = reasons,
            onDeleteVehicle = onDeleteVehicle,
            onDismissRequest = bottomSheetAction,
        )
    }
}
