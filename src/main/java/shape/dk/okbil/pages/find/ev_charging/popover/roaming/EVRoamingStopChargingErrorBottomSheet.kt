/*
 * Shows a charging-stop failure from roaming as a modal bottom sheet that the user cannot swipe,
 * tap outside or press back to close. Leaving the sheet goes only through its two actions: a
 * cancel label in the header and a green button in the body. Each action first awaits the sheet's
 * hide animation in a coroutine and then calls the caller's callback. The body shows a warning
 * image, a title and a message ending in the error code in parentheses.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.roaming

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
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
import bottomsheet.BottomSheetWithHandleContent
import app.ui.common.VSpacer
import app.ui.components.clickableOnce
import app.ui.components.greenButtonWithText
import dk.ok.android.obrono.R
import app.theme.AppColors
import dk.brarono.common.designsystem.theme.OKTheme
import kotlinx.coroutines.launch

@Composable
fun EVRoamingStopChargingErrorBottomSheet(
    errorCode: String,
    onDismiss: () -> Unit = {},
    onForceCloseClick: () -> Unit = {},
) {
    // Opening skips the half-expanded state, so the sheet shows at full height. The
    // confirmValueChange lambda refuses any change to Hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it !== SheetValue.Hidden },
    )

    // hide() suspends, so the callbacks launch it in a scope tied to this composition rather than
    // calling it directly.
    val scope = rememberCoroutineScope()

    // The empty onDismissRequest, together with no drag handle and both dismiss properties set to
    // false, leaves the two content actions as the only ways out.
    ModalBottomSheet(
        onDismissRequest = { },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = OKTheme.colors.palette.sheetContainer,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false, shouldDismissOnClickOutside = false),
        content = {
            // Both actions hide the sheet before notifying the caller
            EVRoamingStopChargingBottomSheetContent(
                onDismiss = {
                    scope.launch {
                        // The caller's onDismiss runs only after hide() has returned, so the sheet
                        // finishes hiding before the caller reacts.
                        sheetState.hide()
                        onDismiss()
                    }
                },
                onForceCloseClick = {
                    scope.launch {
                        // The same order as onDismiss: hide first, then notify the caller.
                        sheetState.hide()
                        onForceCloseClick()
                    }
                },
                errorCode = errorCode,
            )
        },
    )
}

/**
 * Lays out the sheet with its header and body. The header's cancel text calls onForceCloseClick,
 * and the body's button calls onDismiss.
 */
@Composable
private fun EVRoamingStopChargingBottomSheetContent(
    onDismiss: () -> Unit,
    onForceCloseClick: () -> Unit,
    errorCode: String,
) {
    BottomSheetWithHandleContent(
        onDismiss,
        header = {
            Text(
                modifier = l5_2.g(Modifier.padding(start = 6.dp), 4f)
                    .clickableOnce(indication = ripple(), onClick = onForceCloseClick)
                    .padding(4.dp),
                text = stringResource(id = R.string.roaming_stop_error_cancel),
                style = OKTheme.cviTypography.buttonLabel.copy(color = AppColors.actionText),
            )
        },
        content = { topPadding ->
            stopChargingBottomSheetContentWithHandle(errorCode, onDismiss, this, topPadding)
        },
    )
}

/**
 * The stop-charging error sheet's body below its handle, [topPadding] down: the warning, the
 * message with [errorCode], and the button that runs [onDismiss].
 */
@Composable
fun stopChargingBottomSheetContentWithHandle(errorCode: String, onDismiss: () -> Unit, scope: ColumnScope, topPadding: Dp) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, top = topPadding, bottom = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VSpacer(20.dp)
        Image(
            painter = painterResource(id = R.drawable.ic_clever_warning),
            contentDescription = "Warning"
        )
        VSpacer(24.dp)
        Text(
            text = stringResource(R.string.roaming_stop_error),
            color = OKTheme.themeColors.Navy100,
            style = OKTheme.typography.title
        )
        VSpacer(8.dp)
        Text(
            text = stringResource(R.string.roaming_stop_error_body) + " ($errorCode)",
            color = OKTheme.themeColors.Navy100,
            style = OKTheme.typography.body.copy(lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced)),
            textAlign = TextAlign.Center
        )
        VSpacer(35.dp)
        // This button shows the generic warning label, but its action is onDismiss, not a retry.
        greenButtonWithText(
            stringResource(R.string.clever_warning_button),
            onClick = onDismiss
        )

    }
}

@Composable
@Preview(showBackground = true)
private fun EVRoamingStopChargingErrorBottomSheet_Preview() {
    // Renders only the inner content, with no-op callbacks and code "1234", so the preview shows
    // the layout without the modal sheet.
    EVRoamingStopChargingBottomSheetContent(
        {}, {}, "1234",
    )
}
