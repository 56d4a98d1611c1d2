/*
 * Shows a modal bottom sheet with a fixed heading above a caller-supplied parking information
 * text. The public composable turns the isVisible flag into show and hide calls on one remembered
 * sheet state. It keeps the private sheet composed while that state still reports visible, so the
 * hide animation can finish. The private sheet applies theme shape and colours and sends the
 * content's close action through an animated hide before telling the caller.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.waterfall
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import bottomsheet.BottomSheetWithHandleContent

import dk.ok.android.obrono.R

import kotlinx.coroutines.launch

import app.ui.common.VSpacer

import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParkingInfoBottomSheet(
    isVisible: Boolean,
    parkingInformation: String,
    onDismiss: () -> Unit,
) {
    // With partial expansion skipped, show() opens the sheet straight to fully expanded, with no
    // half-open stop.
    val parkingInfoBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on isVisible, so each flip restarts the effect; a flip during an animation cancels the
    // running show or hide and starts the other.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            parkingInfoBottomSheetState.show()
        } else {
            parkingInfoBottomSheetState.hide()
        }
    }

    // Keep the sheet in composition until its hide animation has finished.
    if (isVisible || parkingInfoBottomSheetState.isVisible) {
        ParkingInfoBottomSheet(
            parkingInformation = parkingInformation,
            state = parkingInfoBottomSheetState,
            onDismiss = onDismiss,
        )
    }
}

@ExperimentalMaterial3Api
@Composable
private fun ParkingInfoBottomSheet(
    parkingInformation: String,
    state: SheetState,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    // Only waterfall insets are applied by the sheet itself, so the content column adds the
    // navigation bar inset on its own.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = state,
        shape = AppTheme.shapes.Round12,
        containerColor = AppTheme.colors.background.surface,
        scrimColor = AppTheme.colors.primary.transparentBlack.copy(alpha = .4f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets.waterfall },
        content = {
            ParkingInfoContent(
                parkingInformation = parkingInformation,
                onDismiss = {
                    coroutineScope.launch {
                        // The hide is awaited before onDismiss runs, so the caller clears
                        // isVisible only once the sheet is closed. Swipe or scrim dismissals go
                        // through onDismissRequest and call onDismiss directly instead.
                        state.hide()
                        onDismiss()
                    }
                },
            )
        },
    )
}

@Composable
private fun ParkingInfoContent(
    parkingInformation: String,
    onDismiss: () -> Unit,
) {
    BottomSheetWithHandleContent(
        onClose = onDismiss,
    ) {
        VSpacer(44.dp)

        // The 200dp minimum height keeps the sheet from shrinking to a sliver when the information
        // text is short or empty.
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = 200.dp)
                .padding(start = 24.dp, end = 24.dp, bottom = 40.dp)
                .windowInsetsPadding(WindowInsets.navigationBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.parking_info),
                style = AppTheme.typography.subtitle,
                color = AppTheme.palette.Navy100,
            )
            VSpacer(4.dp)
            Text(
                text = parkingInformation,
                style = AppTheme.typography.body,
                color = AppTheme.palette.Indigo100,
            )
        }
    }
}

/**
 * Renders only the content, without the modal sheet or its state.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFEFEFE)
private fun ParkingInfoBottomSheetContent_Preview() = ParkingInfoContent(
    parkingInformation = "This is a parking information",
    onDismiss = {},
)
