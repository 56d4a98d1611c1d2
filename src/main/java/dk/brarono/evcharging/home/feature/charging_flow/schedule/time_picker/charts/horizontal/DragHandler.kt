package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Drag callback of a chart bar: keeps the drag position past [availableWidth] and reports the
 * item under it.
 */
class DragHandler(
    val availableWidth: Float,
    val hapticFeedback: HapticFeedback,
    val selected: Int,
    val onSelect: (TimePickerEvent) -> Unit,
    val isDragging: MutableState<Boolean>,
    val dragX: MutableState<Float>,
) : (Offset) -> Unit {

    override fun invoke(position: Offset) {
        isDragging.value = true
        // Negative positions clamp to zero.
        dragX.value = (position.x - availableWidth).coerceAtLeast(0f)
        // Haptic feedback fires on every drag callback, not only the first one.
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        // Reads back the clamped value just stored. With 150 / 100 the index is 1. If
        // availableWidth is 0, the cast yields 0 or Int.MAX_VALUE.
        val dragIndex = (dragX.value / availableWidth).toInt()
        // selected must be at least 0, or coerceIn throws.
        val index = dragIndex.coerceIn(0, selected)
        onSelect(Dragging(dragX.value, index))
    }
}
