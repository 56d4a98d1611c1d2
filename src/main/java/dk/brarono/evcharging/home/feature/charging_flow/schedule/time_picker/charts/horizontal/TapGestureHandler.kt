/*
 * Installs tap detection in a pointer input scope and hands each tap to a TapHandler. The touch
 * coordinates, slot index and onTapped callback given to TapHandler are fixed when this handler is
 * constructed.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler(
    val touchX: Float,
    val touchY: Float,
    val slotIndex: Int,
    val onTapped: (TimePickerEvent) -> Unit,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = TapHandler(touchX, touchY, slotIndex, onTapped))
    }
}
