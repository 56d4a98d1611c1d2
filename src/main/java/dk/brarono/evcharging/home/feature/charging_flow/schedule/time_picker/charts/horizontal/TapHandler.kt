/*
 * Maps a tap's x to a clamped item index, reported as Finished then Clicked.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.ui.geometry.Offset

class TapHandler(
    val highlightOffset: Float,
    val itemWidth: Float,
    val selected: Int,
    val onSelect: (TimePickerEvent) -> Unit,
) : (Offset) -> Unit {

    override fun invoke(position: Offset) {
        // Offset 10, width 20, x 50: 60 / 20 = 3, minus 2 gives index 1.
        val index = (((position.x + highlightOffset) / itemWidth).toInt() - 2).coerceIn(0, selected)
        onSelect(Finished(index))
        onSelect(Clicked(index))
    }
}
