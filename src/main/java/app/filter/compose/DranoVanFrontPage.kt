/*
 * Shows the same two-action bottom sheet as DranoVan, tied to the same view model flag and calls.
 * It differs only in passing 0 instead of 1 as the last argument to DranoVanContent. The
 * view-model overload turns the picker flag into the visible argument and routes close and both
 * create actions back to the view model. The stateless overload keeps the sheet state and a
 * coroutine scope, and composes the sheet only while visible is true.
 */
package app.filter.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.controller.ControllerState
import kotlinx.coroutines.launch

@Composable
fun DranoVanFrontPage(vm: ControllerState) {
    // Collection pauses below STARTED. Visibility comes only from the view model, so closing goes
    // through closeDranoVan.
    val showPicker by vm.helper.pickerVisible.collectAsStateWithLifecycle()
    DranoVanFrontPage(
        visible  = showPicker,
        onDismiss = { vm.closeDranoVan() },
        onCreate1 = { vm.createFirstCardType() },
        onCreate2 = { vm.createSecondCardType() },
    )
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DranoVanFrontPage(
    visible: Boolean,
    onDismiss: () -> Unit,
    onCreate1: () -> Unit,
    onCreate2: () -> Unit,
) {
    // The sheet state is remembered whether or not the sheet is shown, so every reopening reuses
    // the same instance.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope = rememberCoroutineScope()

    if (visible) {
        ModalBottomSheet(
            onDismissRequest = { scope.launch { onDismiss() } },
            dragHandle = null,
            sheetState = sheetState,
            contentColor = Color.Red,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            contentWindowInsets = { WindowInsets(0,0,0,0) },
        ) {
            DranoVanContent(
                onDismiss, onCreate1, onCreate2, 0,
            )
        }
    }
}
