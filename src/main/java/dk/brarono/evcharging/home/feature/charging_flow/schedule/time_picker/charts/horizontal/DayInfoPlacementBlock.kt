/*
 * Places a day chart's children: bars left to right above bottomY, each text at the top, labels
 * and an end marker at fixed rows, and overlays at the origin, drawn over the rest.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.ui.layout.Placeable

class DayInfoPlacementBlock(
    val startLabel: Placeable?,
    val startLabelY: Int,
    val endLabel: Placeable?,
    val bottomY: Int,
    val barPlaceables: ArrayList<Placeable>,
    val midLabel: Placeable?,
    val selectedCount: Int,
    val selectedY: Int,
    val endDateMarker: Placeable?,
    val gridLinePlaceable: Placeable?,
    val paddingBottomPlaceable: Placeable?,
    val textOffsetHeight: Int,
    val textPlaceables: ArrayList<Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        with(p1) {
            startLabel?.let { it.place(0, startLabelY) }
            // The end label's bottom edge sits 20 px above bottomY, so bottomY 300 and height 30
            // give y 250.
            endLabel?.let { end -> end.place(0, bottomY - end.height - 20) }

            var xOffset = 0
            // x sums the widths, so widths 40, 40, 40 give x 0, 40, 80; each bar needs a
            // textPlaceables entry.
            barPlaceables.forEachIndexed { index, place ->
                place.place(xOffset, bottomY - textOffsetHeight)
                textPlaceables[index].place(xOffset, 0)
                xOffset += place.width
            }

            midLabel?.let { it.place(0, startLabelY) }

            if (selectedCount > 0) {
                val bar = barPlaceables.last()
                // Needs at least one bar; selectedY 3 with bar width 40 gives x 120.
                val endX = selectedY * (bar.width)
                endDateMarker?.let { it.place(endX, startLabelY) }
            }

            gridLinePlaceable?.let { it.place(0, 0) }
            paddingBottomPlaceable?.let { it.place(0, 0) }
        }
    }
}
