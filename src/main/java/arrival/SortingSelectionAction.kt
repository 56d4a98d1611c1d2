package arrival

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import dk.brarono.feature.common.frontpage.ArrivalSorting

/**
 * One handler class serves both sorting buttons: kind 0 selects Fuel, and every other kind selects
 * EV.
 */
class SortingSelectionAction(
    val onSortingSelected: (ArrivalSorting) -> Unit,
    val hapticFeedback: HapticFeedback,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                onSortingSelected(ArrivalSorting.Fuel)
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
            else -> {
                onSortingSelected(ArrivalSorting.EV)
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }
    }
}
