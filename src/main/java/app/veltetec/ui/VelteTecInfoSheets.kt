/*
 * Shows a product or subscription description in a modal bottom sheet. Both public entry points
 * map their nullable model onto the private InfoSheet, where non-null means the sheet should be
 * open. InfoSheet drives the sheet's show and hide animations from that flag. It stays composed
 * until the hide animation finishes, which is why each caller keeps the last shown model.
 * SheetContent lays out the title, the description and a bold remark.
 */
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.OKTypography
import app.theme.ThemeColors
import app.compose.screens.VelteTecSubscriptionInfo
import app.ui.compose4.ActiveWashProduct
import bottomsheet.BottomSheetWithHandleContent

@Composable
internal fun VelteTecInfoSheet(
    product: ActiveWashProduct?,
    onDismiss: () -> Unit
) {
    // Holds the last shown product so the sheet keeps its text while it animates away.
    var shownProduct by remember { mutableStateOf(product) }
    // The cached product is only overwritten by a non-null value, so passing null hides the sheet
    // but keeps the previous text.
    if (product != null) shownProduct = product
    // Visibility follows the incoming argument, not the cached copy, so setting product to null
    // starts the hide animation at once.
    InfoSheet(
        visible = product != null,
        title = shownProduct?.title.orEmpty(),
        description = shownProduct?.description.orEmpty(),
        remark = shownProduct?.descriptionRemark.orEmpty(),
        onDismiss = onDismiss
    )
}

/** The same sheet for a free-wash subscription on the service details page. */
@Composable
internal fun VelteTecSubscriptionInfoSheet(
    subscription: VelteTecSubscriptionInfo?,
    onDismiss: () -> Unit
) {
    // Same caching as VelteTecInfoSheet. Here the sheet body comes from the subscription's details
    // description and details remark fields.
    var shownSubscription by remember { mutableStateOf(subscription) }
    if (subscription != null) shownSubscription = subscription
    InfoSheet(
        visible = subscription != null,
        title = shownSubscription?.title.orEmpty(),
        description = shownSubscription?.detailsDescription.orEmpty(),
        remark = shownSubscription?.detailsRemark.orEmpty(),
        onDismiss = onDismiss
    )
}

@Composable
private fun InfoSheet(
    visible: Boolean,
    title: String,
    description: String,
    remark: String,
    onDismiss: () -> Unit
) {
    // Skipping the partially expanded state makes show() open the sheet fully in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on visible, so each flip of the flag runs exactly one show or hide animation.
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }

    // Composition stops only when the sheet is not requested and has finished hiding. While the
    // hide animation runs, isVisible is still true, so the sheet keeps rendering. On first open,
    // visible is true, so the sheet is composed before show() runs.
    if (!visible && !sheetState.isVisible) return

    // A swipe down or a tap outside calls onDismiss. The caller must then pass null so that
    // visible turns false.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = AppColors.background,
        dragHandle = null,
        content = {
            SheetContent(
                title = title,
                description = description,
                remark = remark,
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
    // The same onDismiss is passed as onClose, so every close path reaches the caller the same
    // way.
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
                // Paragraph line breaking gives more even line lengths for the longer description
                // text.
                Text(
                    text = description,
                    style = OKTypography.body.copy(lineBreak = LineBreak.Paragraph),
                    color = ThemeColors.SurfaceReverse,
                    modifier = Modifier.padding(top = 10.dp)
                )
                // The remark Text is composed even when the remark is empty, so its 20dp top and
                // bottom padding still adds space at the end of the sheet.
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
