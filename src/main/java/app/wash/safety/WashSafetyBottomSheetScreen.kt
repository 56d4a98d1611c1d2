/*
 * Shows the wash safety sheet as a modal bottom sheet driven by the visible flag. A launched
 * effect keyed on visible calls show or hide, and the sheet stays composed while its state is
 * still visible, so hiding can animate before it leaves composition.
 */
package app.wash.safety

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.theme.ThemeColors
import bottomsheet.BottomSheetWithHandleContent

@Composable
fun WashSafetyBottomSheet(
    visible: Boolean,
    useUnderstood: Boolean,
    onDismiss: () -> Unit,
    onPrimaryActionClick: () -> Unit,
    onReadMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Skipping the partial state makes show open the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Checking isVisible too keeps the sheet composed during the hide animation after visible
    // turns false.
    if (visible || sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier.windowInsetsPadding(WindowInsets.statusBars),
            sheetState = sheetState,
            containerColor = ThemeColors.Surface,
            dragHandle = null,
        ) {
            // Kind 0 picks the wash safety content; the close control and a dismiss request both
            // call onDismiss.
            BottomSheetWithHandleContent(
                onClose = onDismiss,
                content = WashSafetyBottomSheetContent(
                    useUnderstood = useUnderstood,
                    onAccept = onPrimaryActionClick,
                    onReadMore = onReadMoreClick,
                    kind = 0,
                ),
            )
        }
    }

    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }
}
