package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * One handler type for two callbacks. kind picks which one, and owner must then be the matching
 * type, or the cast throws ClassCastException.
 */
class ChartClickHandler(
    val owner: Any?,
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {

    // kind 0: long press with haptic feedback; otherwise: a selected index is stored and forwarded
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val hapticFeedback = owner as HapticFeedback
                // The state is marked true before the haptic call. The Offset argument is only
                // cast and is not used.
                arg as Offset
                state.value = true
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
            else -> {
                val viewModel = owner as ScheduleChartViewModel
                val index = arg as Int
                // The local state is updated first, then the same index is pushed into the view
                // model's selected index, so both hold the same value.
                state.value = index
                viewModel.selectedIndex.value = index
            }
        }
    }
}
