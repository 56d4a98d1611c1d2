/*
 * Lays out a bar chart's plot content as a row of equal-width slots and records where each slot
 * lands. The measure pass sizes the layout from the item count and offset, measures the first
 * content group's children, then places them left to right. The caller's labels list is cleared
 * and refilled in place during placement, so readers see positions only after a placement pass has
 * run.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

import app.chart.bar.BarData

import kotlin.math.roundToInt

class BarMeasurePolicy2(
    private val itemWidth: Float,
    private val items: List<BarData>,
    private val offset: Dp,
    private val labels: ArrayList<BarView.LabelLocation>,
): MultiContentMeasurePolicy {
    override fun MeasureScope.measure(measurables: List<List<Measurable>>, constraints: Constraints): MeasureResult {
        // Only the first content group is measured and placed; any other groups are ignored.
        val plotMeasurable = measurables.get(0)
        // Width follows items, not the number of placeables: 24 items at 30.5 px give 732 px.
        val totalWidth = (items.size * itemWidth).roundToInt()
        val totalHeight = offset.toPx().roundToInt()

        // Maximum bounds are kept but minimums dropped, so a child may be smaller than the layout.
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = plotMeasurable.map { m -> m.measure(childConstraints) }
        return layout(width = totalWidth, height = totalHeight) {
            var xPos = 0f
            // Placement can run again without remeasuring, so the list is emptied first to avoid
            // stale or doubled entries.
            labels.clear()
            placeables.forEachIndexed { index, placeable ->
                placeable.placeRelative(x = xPos.roundToInt(), y = 0)
                // One location is appended per placeable each time this block runs. The list is
                // cleared before the loop.
                labels.add(
                    BarView.LabelLocation(
                        xPos = xPos,
                        width = itemWidth,
                    )
                )
                xPos += itemWidth
            }
        }
    }
}
