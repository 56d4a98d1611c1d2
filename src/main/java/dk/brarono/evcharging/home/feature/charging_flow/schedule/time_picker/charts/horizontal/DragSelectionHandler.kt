/*
 * Turns horizontal drag deltas into a slot selection. Each call consumes the event, adds the delta
 * to the shared dragOffset and clamps it between the end of the leading slots and one slot past
 * the counted items. It then maps the position to a slot index. Haptic feedback and onIndexChanged
 * fire only when that index differs from selectedIndex, so moving within one slot is silent.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Drag handler that moves the selection across the slots and gives haptic
 * feedback whenever the selected index changes.
 */
class DragSelectionHandler(
    private val slotCount: Int,
    private val slotWidth: Float,
    private val barWidth: Float,
    private val countProvider: () -> Int,
    private val leadingPadding: Float,
    private val firstSlotIndex: Float,
    private val haptics: HapticFeedback,
    private val onIndexChanged: (Int) -> Unit,
    private val dragOffset: MutableFloatState,
    private val selectedIndex: MutableIntState
): (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, floatValue: Float) {
        change.consume()
        val childCenter = barWidth / 2

        // Half a bar is subtracted so a bar's center lines up with the slot edge, e.g. slotCount
        // 2, slotWidth 40, barWidth 20 gives 70.
        val minDragBound = slotCount * slotWidth - childCenter
        val count = countProvider().coerceAtLeast(0)
        // One slot past the last counted item plus leading padding, e.g. count 5 with padding 8
        // gives 6*40 + 8 - 10 = 238.
        val upperBound = (count + 1) * slotWidth + leadingPadding - childCenter
        var newDragX = dragOffset.floatValue + floatValue

        newDragX = newDragX.coerceIn(minDragBound, upperBound)


        // Both parts truncate: 130 / 40 gives 3, and with firstSlotIndex 2.0 the index is 1.
        val rawIndex = (newDragX / slotWidth).toInt() - firstSlotIndex.toInt()
        val maxIndex = count - 1
        val slotIndex = rawIndex.coerceIn(0, maxIndex)

        if (selectedIndex.intValue != slotIndex) {
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            selectedIndex.intValue = slotIndex
            onIndexChanged(slotIndex)
        }

        // The clamped value is stored, so dragging past a bound builds up no overshoot to undo.
        dragOffset.floatValue = newDragX
    }
}
