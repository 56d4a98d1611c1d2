package shape.dk.okbil.pages.find.ev_charging.popover.confirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import bottomsheet.BottomSheetWithHandleContent
import app.ui.components.greenButtonWithText
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer

/**
 * CleverConfirmationBottomSheet
 * 
 * A ModalBottomSheet that displays a confirmation dialog for CLEVER stations.
 * 
 * Features:
 * - ModalBottomSheet with custom content and no drag handle
 * - Warning icon
 * - Title and description text
 * - Action button at the bottom
 * 
 * @param isVisible Boolean to control sheet visibility
 * @param onDismiss Callback invoked when the sheet is dismissed
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CleverConfirmationBottomSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit = {}
) {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true // don't allow the half-expanded state
    )
    val scope = rememberCoroutineScope()

    // Stay composed while either the caller wants the sheet or it is still on screen, so the hide
    // animation can finish after isVisible turns false instead of the sheet vanishing at once.
    if (isVisible || sheetState.isVisible) {
        CleverConfirmationBottomSheet(
            sheetState = sheetState,
            onDismiss = {
                scope.launch {
                    // Hide before notifying, so the caller's flag changes only after the sheet has
                    // finished sliding away.
                    sheetState.hide()
                    onDismiss()
                }
            }
        )
    }

    // Keyed on isVisible, this runs only when the flag changes, and on first composition, so a
    // true value at start opens the sheet.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

/**
 * Private implementation with Material 3 ModalBottomSheet
 * Uses custom content instead of the default drag handle
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CleverConfirmationBottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // Scrim taps and swipes arrive through onDismissRequest and take the same hide-then-notify
    // path as the button; the back key does not dismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = OKTheme.colors.background.sheetContainer,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        dragHandle = null,
        // Back press does not dismiss the sheet
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false
        ),
    ) {
        // The close control and the action button both call the same callback, so every exit hides
        // the sheet the same way.
        CleverConfirmationContent(
            onDismiss = onDismiss
        )
    }
}

/**
 * Composable preview of the sheet content
 */
@Preview(showBackground = true)
@Composable
private fun CleverConfirmationBottomSheet_Preview() {
    // Shows only the inner layout, with no sheet state or show/hide handling.
    CleverConfirmationContent(
        onDismiss = {}
    )
}

/**
 * Main content composable for CLEVER confirmation bottom sheet.
 * 
 * This composable contains the layout with warning icon, title,
 * description text, and action button.
 * 
 * @param onDismiss Callback invoked when the button is clicked
 */
@Composable
private fun CleverConfirmationContent(
    onDismiss: () -> Unit
) {
    BottomSheetWithHandleContent(
        onClose = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        content = { handleHeight -> buildWarningContent(onDismiss, this, handleHeight) }
    )
}

/**
 * The sheet's content below its handle (ConfirmationDispatchFunction4 0): the warning icon, title
 * and text, and the button that runs [onDismiss]. The top padding adds 35dp below the
 * [handleHeight] it is given; a 20dp handle gives 55dp.
 */
@Composable
@JvmName("buildWarningContent")
fun buildWarningContent(onDismiss: () -> Unit, @Suppress("UNUSED_PARAMETER") scope: ColumnScope, handleHeight: Dp) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = handleHeight + 35.dp, end = 24.dp, bottom = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Warning icon
        Image(
            painter = painterResource(R.drawable.ic_clever_warning),
            contentDescription = "Warning"
        )

        VSpacer(24.dp)

        // Title
        Text(
            text = stringResource(R.string.clever_warning_title),
            style = OKTheme.cviTypography.title,
            color = OKTheme.appCviColors.Navy100
        )

        VSpacer(8.dp)

        // Description text with balanced line breaks
        Text(
            text = stringResource(R.string.clever_warning_body),
            style = OKTheme.cviTypography.body.copy(
                lineBreak = LineBreak.Paragraph.copy(
                    strategy = LineBreak.Strategy.Balanced
                )
            ),
            color = OKTheme.appCviColors.Navy100,
            textAlign = TextAlign.Center
        )

        // The larger gap sets the button apart from the text above it.
        VSpacer(35.dp)

        // Action button
        greenButtonWithText(
            text = stringResource(R.string.clever_warning_button),
            onClick = onDismiss
        )
    }
}

