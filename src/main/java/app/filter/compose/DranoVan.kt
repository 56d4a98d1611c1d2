/*
 * Shows a modal bottom sheet with two create actions, driven by the view model's picker flag. The
 * first overload collects that flag and maps dismissal and the two create actions to the view
 * model's closeDranoVan, createFirstCardType and createSecondCardType. The second overload holds
 * no visibility state of its own: it keeps the sheet state and a coroutine scope, and draws the
 * sheet only while visible is true, passing the callbacks and the integer 1 to DranoVanContent.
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
fun DranoVan(vm: ControllerState) {
    // pickerVisible alone decides whether the sheet exists, so every close must clear it through
    // closeDranoVan.
    val showPicker by vm.helper.pickerVisible.collectAsStateWithLifecycle()
    DranoVan(
        visible  = showPicker,
        onDismiss = { vm.closeDranoVan() },
        onCreate1 = { vm.createFirstCardType() },
        onCreate2 = { vm.createSecondCardType() },
    )
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DranoVan(
    visible: Boolean,
    onDismiss: () -> Unit,
    onCreate1: () -> Unit,
    onCreate2: () -> Unit,
) {
    // The sheet state is remembered outside the visible check, so it lives as long as this
    // composable and is reused each time the sheet reappears; partial expansion stays allowed.
    val sheetState   = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope        = rememberCoroutineScope()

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
                onDismiss, onCreate1, onCreate2, 1,
            )
        }
    }
}
