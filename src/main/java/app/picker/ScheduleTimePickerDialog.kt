/*
 * Shows a draggable bottom-sheet time picker for the start or end of a charging slot, next to a
 * price chart. Construction seeds the shared chart view model from the slot. onCreate hands the
 * onDateSelected callback to TimePickerViewModel and marks which bar of the slot to highlight.
 * ComposeContent reads that state to pick the highlighted price, and sends time changes to the
 * view model and date changes to the chart. Whether the sheet may be dragged away follows the
 * confirm button's state, and dismissing an end-time picker writes the view model's pending date
 * into the slot.
 */
package app.picker

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.chart.bar.ElectricityGraphData
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.DateToSelect
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.HighlightedBar
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.DayInfoViewModel
import java.util.Date
import app.ui.components.popoverHeaderRightClose

class ScheduleTimePickerDialog(
    internal val dateToSelect: DateToSelect,
    electricityData: ElectricityGraphData?,
    private val date: Date?,
    internal val chartViewModel: DayInfoViewModel,
) : HiltBaseFragment() {

    var onDateSelected: ((Date?) -> Unit)? = null
    /**
     * Held as Compose state so that replacing the slot in onDismiss is seen by every composable
     * that read it through getSelectedSlot.
     */
    private val selectedSlot = mutableStateOf(electricityData)
    internal val viewModel by viewModels<TimePickerViewModel>()
    override val isDraggable: Boolean = true

    override val isTouchOutsideDisabled: Boolean
        get() = false

    /**
     * Runs before any lifecycle call: the chart starts with the slot's data, its start date as the
     * tapped date and its end date as the selected one. With no slot, the chart keeps whatever
     * state it already had.
     */
    init {
        if (electricityData != null) {
            chartViewModel.dayDataFlow.value = electricityData
            chartViewModel.tappedDate.value = electricityData.startDate
            chartViewModel.selectedDate.value = electricityData.endDate
        }
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        val dialogState = viewModel.uiState.value
        // True while the confirm button is disabled, so the sheet can be dismissed only while
        // there is nothing to confirm. Keying the effect on it re-runs the policy on each change.
        val enabled = !dialogState.confirmButtonEnabled
        LaunchedEffect(enabled) {
            resolveConfirmActionPolicy(enabled)
        }
        Box(modifier, contentAlignment = Alignment.TopStart) {
            ScheduleTimePickerLayout(
                chartViewModel = chartViewModel,
                range = dialogState,
                dismissAction = ::dismiss,
                actions = viewModel,
                graphData = getSelectedSlot(),
                // The highlighted bar of the slot: its first bar for the start time, its last
                // for the end time.
                barData = getSelectedSlot()?.let { slot ->
                    when (slot.highlightedBar) {
                        HighlightedBar.First -> slot.prices.firstOrNull()
                        HighlightedBar.Last -> slot.prices.lastOrNull()
                        else -> null
                    }
                },
                timeChangedListener = { _, hour, minute -> viewModel.onTimeChanged(hour, minute) },
                onTimeChanged = { hour, minute ->
                    viewModel.onTimeChanged(hour, minute)
                },
                onDateChanged = {
                    (::consumeTimePickerState)(it)
                },
            )
            // The key is the constructor date, which never changes for this dialog, so this runs
            // once each time the content enters composition.
            LaunchedEffect(date, {
                deselectAllConnectors()
            })
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        popoverHeaderRightClose(
            onClick = ::dismiss,
            iconRes = R.drawable.ic_close_bottom_sheet,
            horizontalPadding = 0.dp,
            tint = OKTheme.colors.icon.primary,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is copied once, so onDateSelected must be set before onCreate; later
        // assignments never reach the view model.
        viewModel.onTimeSelected = onDateSelected

        // The slot is changed in place. ComposeContent maps First to its first price and Last to
        // its last price.
        when (dateToSelect) {
            DateToSelect.StartDate -> getSelectedSlot()?.highlightedBar =
                HighlightedBar.First

            DateToSelect.EndDate -> getSelectedSlot()?.highlightedBar =
                HighlightedBar.Last
        }
    }

    override fun getTheme(): Int =
        dk.brarono.okbilistkit.R.style.LegacyBottomSheetDialog

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        when (dateToSelect) {
            DateToSelect.StartDate -> {
            }

            DateToSelect.EndDate -> {
                // pendingDate is set by TimePickerSubmitAction and is null when the time was
                // submitted without a selected date. Dismissing a start-time picker leaves the
                // slot unchanged.
                selectedSlot.value = getSelectedSlot()?.copy(
                    endDate = viewModel.pendingDate,
                )
                getSelectedSlot()?.highlightedBar = HighlightedBar.None
            }
        }
    }

    /** While confirming is not possible the sheet can be dragged away and dismissed; else it is held. */
    private fun resolveConfirmActionPolicy(dismissible: Boolean) {
        BottomSheetConfigurator(this, dismissible).configure()
    }

    /** The chart follows the date picked in the time picker. */
    private fun consumeTimePickerState(date: Date) {
        chartViewModel.selectNextHour(date)
    }

    /** Clears the chart's tapped and selected bars. */
    private fun deselectAllConnectors() {
        // -1 matches no list index, so no bar stays tapped or selected.
        chartViewModel.tappedIndex.value = -1
        chartViewModel.selectedIndex.value = -1
    }

    fun getSelectedSlot(): ElectricityGraphData? {
        return selectedSlot.value
    }

    companion object
}
