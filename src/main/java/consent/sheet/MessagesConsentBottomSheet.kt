/*
 * Shows a consent prompt inside a Material 3 modal bottom sheet that is driven by a plain
 * `visible` flag. `ConsentBottomSheetHost` turns that flag into show and hide calls on a
 * remembered sheet state. It keeps the sheet composed while it animates out, and wraps the allow
 * action by device type. The content is nested as sheet, then handle wrapper, then
 * `ConsentScreen`, with `mode` and both callbacks passed down unchanged.
 */
package consent.sheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetWithHandleContent
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.profile.messages.MessagesBottomSheetMode
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConsentBottomSheet(
    state: SheetState,
    mode: MessagesBottomSheetMode?,
    onDismiss: () -> Unit,
    onAllowPressed: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = OKTheme.colors.background.bottomSheet,
        dragHandle = null,
        content = { ConsentContent(mode, onDismiss, onAllowPressed) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConsentBottomSheetHost(
    visible: Boolean,
    mode: MessagesBottomSheetMode?,
    onDismiss: () -> Unit,
    onAllowPressed: () -> Unit,
    isTablet: Boolean = false,
) {
    val scope = rememberCoroutineScope()
    // With partial expansion skipped, `show()` opens the sheet straight to full height with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // Keyed on `visible`, so each change restarts the effect and cancels any show or hide
    // animation still running before the other one starts.
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }

    // Stay composed while the sheet animates out after being hidden.
    if (visible || sheetState.isVisible) {
        ConsentBottomSheet(
            state = sheetState,
            mode = mode,
            onDismiss = onDismiss,
            onAllowPressed = {
                if (isTablet) {
                    // On tablets the callback runs at once, and the sheet stays until the caller
                    // sets `visible` to false.
                    onAllowPressed()
                } else {
                    // `invokeOnCompletion` fires after the hide job ends, even if it is cancelled,
                    // so on phones `onAllowPressed` runs only once the slide-out has finished.
                    scope.launch { sheetState.hide() }.invokeOnCompletion { onAllowPressed() }
                }
            },
        )
    }
}

@Composable
internal fun ConsentContent(
    mode: MessagesBottomSheetMode?,
    onDismiss: () -> Unit,
    onAllowPressed: () -> Unit,
) {
    BottomSheetWithHandleContent(
        onClose = onDismiss,
        content = { ConsentScreen(mode, onAllowPressed, it) },
    )
}
