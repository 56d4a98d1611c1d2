package app.veltetec.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.compose4.ActiveWashProduct
import bottomsheet.BottomSheetWithHandleContent

@Composable
internal fun VelteTecInfoSheet(
    product: ActiveWashProduct?,
    onDismiss: () -> Unit
) {
    // Skipping the partial state makes show() open the sheet fully in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val visible = product != null

    // Keyed on visibility only, so switching between two non-null products does not replay the
    // animation.
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }

    // A null product does not remove the sheet at once; it stays composed until the hide animation
    // finishes, then leaves composition.
    if (!visible && !sheetState.isVisible) return

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = AppColors.background,
        dragHandle = null,
        content = {
            SheetContent(
                title = product?.title.orEmpty(),
                description = product?.description.orEmpty(),
                remark = product?.descriptionRemark.orEmpty(),
                onDismiss = onDismiss
            )
        }
    )
}

@Composable
private fun SheetContent(
    title: String,
    description: String,
    remark: String,
    onDismiss: () -> Unit,
) {
    BottomSheetWithHandleContent(
        onClose = onDismiss,
        modifier = Modifier.background(ThemeColors.Surface),
        content = {
            Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)) {
                Text(
                    text = title,
                    style = OKTypography.heading,
                    color = ThemeColors.SurfaceReverse
                )
                Text(
                    text = description,
                    style = OKTypography.body.copy(lineBreak = LineBreak.Paragraph),
                    color = ThemeColors.SurfaceReverse,
                    modifier = Modifier.padding(top = 10.dp)
                )
                Text(
                    text = remark,
                    style = OKTypography.bodyBold,
                    color = ThemeColors.SurfaceReverse,
                    modifier = Modifier.padding(vertical = 20.dp)
                )
            }
        }
    )
}
