/*
 * Shows a full-height modal sheet that asks the user to add a vehicle to camera parking, driven by
 * a state object's visibility and login flags. The public entry point turns the visibility flag
 * into animated show and hide calls on a Material3 SheetState. While the sheet is visible or still
 * animating out, it composes a private overload that wraps ModalBottomSheet. That sheet's content
 * passes through CameraParkingAgreementContent and BottomSheetWithHandleContent into the column of
 * image, texts and buttons. Every button and dismissal only forwards to a caller's callback; the
 * file keeps no state of its own.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.SemanticColors
import app.theme.ThemeColors
import bottomsheet.BottomSheetWithHandleContent
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import dk.ok.android.obrono.R

/**
 * Reads state on each recomposition and hands all four callbacks down unchanged. A swipe or scrim
 * tap reaches the caller only through onDismiss, and the sheet follows state.isVisible, so closing
 * it depends on the caller clearing that flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CameraParkingAgreementBottomSheet(
    state: CameraParkingAgreementBottomSheetState,
    onAddAgreementClicked: () -> Unit,
    onDismiss: () -> Unit,
    onLaterClicked: () -> Unit,
    onLoginClicked: () -> Unit
) {
    val isVisible = state.isVisible
    // With skipPartiallyExpanded set, show() opens the sheet straight to full height with no
    // half-height stop, and this state object is kept across recompositions.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // launch show/hide sheet as sideEffect
    LaunchedEffect(isVisible) {
        // Keyed on isVisible, so the effect runs only when the flag changes. A new value cancels
        // the coroutine and any show or hide animation still running from the previous value.
        if (isVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Keep the sheet composed until its hide animation has finished
    if (isVisible || sheetState.isVisible) {
        // This resolves to the private overload that takes a SheetState, not to the public
        // function itself. For example, when isVisible turns false, hide() runs while
        // sheetState.isVisible stays true.
        CameraParkingAgreementBottomSheet(
            sheetState = sheetState,
            isLoggedIn = state.isUserLoggedIn,
            onDismiss = onDismiss,
            onLaterClicked = onLaterClicked,
            onLoginClicked = onLoginClicked,
            onAddAgreementClicked = onAddAgreementClicked
        )
    }
}

// --------------- COMPOSE PARKING BOTTOM SHEET ---------------

@Composable
fun CameraParkingAgreementContent(
    isLoggedIn: Boolean,
    onDismiss: () -> Unit = {},
    onLaterClicked: () -> Unit = {},
    onLoginClicked: () -> Unit = {},
    onAddAgreementClicked: () -> Unit = {},
) {
    // The sheet's close action is the same onDismiss the modal sheet uses for its dismiss request.
    // The lambda's ColumnScope receiver is passed explicitly as this.
    BottomSheetWithHandleContent(
        onClose = onDismiss,
        content = { handleHeight ->
            invokeBottomSheetHandleContent(isLoggedIn, onLaterClicked, onAddAgreementClicked, onLoginClicked, this, handleHeight)
        }
    )
}

/**
 * The agreement sheet's content below its handle (ParkingProgressSheetContent): the prompt, and
 * for a logged-in user Later and Add now side by side, otherwise the login button above Later.
 * The scope and the handle height are not used: the column applies its own insets and padding.
 */
@Composable
@JvmName("invokeBottomSheetHandleContent")
fun invokeBottomSheetHandleContent(
    isLoggedIn: Boolean,
    onLaterClicked: () -> Unit,
    onAddAgreementClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    @Suppress("UNUSED_PARAMETER") scope: ColumnScope,
    @Suppress("UNUSED_PARAMETER") handleHeight: Dp,
) {
    // navigationBarsPadding comes before the fixed padding, so the 60/24/24/47 dp spacing is
    // measured inside the navigation bar inset.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(
                top = 60.dp,
                start = 24.dp,
                end = 24.dp,
                bottom = 47.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.image_lpr_signup_prompt),
            contentDescription = null
        )
        VSpacer(height = 32.dp)

        Text(
            text = stringResource(R.string.add_your_vehicle_to_camera_parking),
            textAlign = TextAlign.Center,
            style = OKTypography.titleStyle,
            color = SemanticColors.Black
        )

        VSpacer(height = 8.dp)
        // Unlike the title, this text sets no textAlign, so its lines are start-aligned inside the
        // text, and the column centres the block as a whole.
        Text(
            text = stringResource(R.string.enter_your_license_plate_number_and_continue),
            style = OKTypography.bodyStyle,
            color = ThemeColors.Indigo100
        )

        // The login flag alone picks the layout and the spacing above the buttons: 60 dp before
        // the row, or 32 dp before the stacked column.
        if (isLoggedIn) {
            VSpacer(height = 60.dp)
            // Both buttons use weight(1f), so they split the width left after the 13 dp gap. For
            // example, a 312 dp row gives each button (312 - 13) / 2 = 149.5 dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(13.dp),
                verticalAlignment = Alignment.Top
            ) {
                LaterButton(
                    modifier = Modifier.weight(1f),
                    onClick = onLaterClicked
                )
                greenButtonWithText(
                    text = stringResource(R.string.add_now),
                    modifier = Modifier.weight(1f),
                    onClick = onAddAgreementClicked,
                )
            }
        } else {
            VSpacer(height = 32.dp)
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The login button gets no modifier here, so its size comes from
                // greenButtonWithText's own defaults.
                greenButtonWithText(
                    text = stringResource(R.string.login_or_create_your_account),
                    onClick = onLoginClicked,
                )
                LaterButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onLaterClicked
                )
            }
        }
    }
}

@Composable
private fun LaterButton(modifier: Modifier, onClick: () -> Unit) {
    // height(44.dp) is chained after the caller's modifier. The caller's weight or fillMaxWidth
    // sets the width, and the height is always 44 dp.
    Button(
        onClick = onClick,
        modifier = modifier.height(44.dp),
        shape = AppShapes.Medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.buttonContainer,
            contentColor = ThemeColors.Navy100
        )
    ) {
        Text(
            text = stringResource(id = R.string.later),
            style = OKTypography.bodyMediumStyle
        )
    }
}

@ExperimentalMaterial3Api
@Composable
private fun CameraParkingAgreementBottomSheet(
    sheetState: SheetState,
    isLoggedIn: Boolean,
    onDismiss: () -> Unit = {},
    onLaterClicked: () -> Unit = {},
    onLoginClicked: () -> Unit = {},
    onAddAgreementClicked: () -> Unit = {},
) {
    // statusBarsPadding keeps the expanded sheet below the status bar. The default Material drag
    // handle is turned off, and only the top corners are rounded by 12 dp.
    ModalBottomSheet(
        modifier = Modifier
            .statusBarsPadding(),
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = AppColors.sheetContainer,
        dragHandle = null,
        content = { CameraParkingAgreementContent(isLoggedIn, onDismiss, onLaterClicked, onLoginClicked, onAddAgreementClicked) },
    )
}

/**
 * Each preview renders only the sheet content with its default no-op callbacks, outside any modal
 * sheet. This preview shows the logged-in layout and the next one the logged-out layout.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFBFBFB,
)
@Composable
private fun CameraParkingAgreementBottomSheet_LoggedIn_Preview() {
    CameraParkingAgreementContent(true)
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFBFBFB,
)
@Composable
private fun CameraParkingAgreementBottomSheet_Preview() {
    CameraParkingAgreementContent(false)
}
