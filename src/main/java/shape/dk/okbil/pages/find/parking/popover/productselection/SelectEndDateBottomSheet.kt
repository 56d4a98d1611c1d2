/*
 * Shows a modal bottom sheet where the user picks an end day, hour and minute. The public
 * composable turns the isVisible flag, and optionally showOnLaunch, into show and hide calls on
 * one remembered SheetState. The private overload hosts ModalBottomSheet, and its content passes
 * every picker change to onSelectedDateChanged. When Done is pressed, the sheet is hidden first
 * and onDismiss is called only after that.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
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
import app.ui.components.greenButtonWithText
import datetimepicker.DayAndTimePicker
import datetimepicker.ItemLists
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import kotlinx.coroutines.launch
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import java.util.Date

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectEndDateBottomSheet(
    isVisible: Boolean,
    selectedEndDate: Date,
    onSelectedDateChanged: (Date, Int, Int) -> Unit,
    onDismiss: () -> Unit,
    showOnLaunch: Boolean = false,
) {
    // With skipPartiallyExpanded set, show() opens the sheet fully expanded and never stops at a
    // half height.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The effect is keyed on isVisible, so it restarts on every flip: false to true calls show(),
    // true to false calls hide().
    LaunchedEffect(isVisible) {
        if (isVisible) {
            state.show()
        } else {
            state.hide()
        }
    }
    // This effect runs once, when this branch enters composition, and it shows the sheet even
    // while isVisible is false.
    if (showOnLaunch) {
        LaunchedEffect(Unit) {
            state.show()
        }
    }

    // After isVisible turns false, state.isVisible stays true until hide() finishes, so the sheet
    // stays composed long enough to animate out instead of vanishing at once.
    if (isVisible || state.isVisible) {
        SelectEndDateBottomSheet(state, selectedEndDate, onSelectedDateChanged, onDismiss)
    }
}

/**
 * Variant driven by the sheet state instead of an isVisible flag.
 *
 * @param sheetState the state of the sheet that you observe
 * @param onDismiss callback that is fired when the sheet is dismissed
 */
@ExperimentalMaterial3Api
@Composable
private fun SelectEndDateBottomSheet(
    sheetState: SheetState,
    selectedEndDate: Date,
    onSelectedDateChanged: (Date, Int, Int) -> Unit,
    onDismiss: () -> Unit = {},
) {
    // The scope belongs to this composition, so the suspending hide() call can be launched from a
    // plain click callback.
    val scope = rememberCoroutineScope()

    // A swipe or scrim tap goes to onDismiss directly, while the Done path below hides the sheet
    // before calling onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = AppTheme.shapes.Round12,
        containerColor = AppTheme.colors.appColors.background,
        scrimColor = AppTheme.colors.primary.transparentBlack.copy(.4f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        SelectEndDateContent(
            selectedEndDate = selectedEndDate,
            onSelectedDateChanged = onSelectedDateChanged,
            onDismiss = {
                scope.launch {
                    // hide() suspends until the sheet is closed, so onDismiss runs after the sheet
                    // is already off screen.
                    sheetState.hide()
                    onDismiss()
                }
            },
        )
    }
}

@Composable
private fun SelectEndDateContent(
    selectedEndDate: Date,
    onSelectedDateChanged: (Date, Int, Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // The lambda's parameter is ignored, and the same onDismiss is given to the wrapper and to the
    // Done button.
    BottomSheetWithHandleContent(onDismiss) { _ ->
        selectEndDateSheetContent(selectedEndDate, onSelectedDateChanged, onDismiss)
    }
}

/** The end time sheet's body below its handle: the day and time picker and the Done button. */
@Composable
fun selectEndDateSheetContent(
    selectedEndDate: Date,
    onSelectedDateChanged: (Date, Int, Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // The 44 dp top padding and the 8 dp spacer together put the title 52 dp below the top.
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 44.dp, end = 24.dp)
            .windowInsetsPadding(WindowInsets.navigationBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VSpacer(8.dp)

        Text(
            text = stringResource(R.string.set_end_time),
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.headline,
        )

        VSpacer(12.dp)

        // Every picker change is passed straight to the caller; the Done button only closes
        // the sheet and confirms nothing.
        // The picker hands back indices into its lists; the caller wants the day, hour and minute.
        val itemLists = ItemLists.defaultLists()
        // For example, indices (2, 14, 3) become itemLists.first[2], itemLists.second[14] and
        // itemLists.third[3].
        DayAndTimePicker(
            selectedDate = selectedEndDate,
            itemLists = itemLists,
        ) { dateIndex, hourIndex, minuteIndex ->
            onSelectedDateChanged(itemLists.first[dateIndex], itemLists.second[hourIndex], itemLists.third[minuteIndex])
        }

        VSpacer(16.dp)

        // In the sheet, onDismiss is the hiding wrapper built above, so pressing Done animates the
        // sheet closed.
        greenButtonWithText(
            text = stringResource(R.string.done_en),
            onClick = onDismiss,
        )

        VSpacer(24.dp)
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFEFEFE)
@Composable
private fun SelectEndDateContent_Preview() {
    // The preview draws only the content, with the current date and no-op callbacks, and has no
    // sheet state.
    SelectEndDateContent(Date(), { _, _, _ -> }) {}
}
