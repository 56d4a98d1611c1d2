/*
 * Measures the eight content groups of a horizontal chart and hands the resulting placeables to
 * DayInfoPlacementBlock for positioning. The summed width of the labels in group 0 becomes the
 * layout width, and bottomOffset in pixels becomes its height. Every other size is derived from
 * those two values, the first label's width times itemCount, and the bottom bar's height, so the
 * labels are measured before any dependent group. Groups 2 to 7 each use only their first
 * measurable, and an empty group yields a null placeable.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class HorizontalChartMeasurePolicy(
    val bottomOffset: Dp,
    val topOffset: Int,
    val itemCount: Int,
    val endPadding: Int
) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints
    ): MeasureResult {
        // Group 0 holds the labels whose widths set the layout width; group 1 holds the baseline
        // items.
        val yAxisLabels = measurables[0]

        val baselines = measurables[1]

        val labelBottom = bottomOffset.roundToPx()
        // topOffset is already in pixels, unlike bottomOffset, so it is subtracted directly: 200px
        // minus 24 gives a chartBottom of 176.
        val chartBottom = labelBottom - topOffset

        val barConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val bottomBar = measurables[4].firstOrNull()?.measure(barConstraints)

        val labelConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Total width of all labels
        var nameHeight = 0
        val labels = yAxisLabels.map { measurable ->
            val placeable = measurable.measure(labelConstraints)
            // Accumulates label widths, so five 20px labels leave nameHeight at 100, the full
            // chart width.
            nameHeight = placeable.width + nameHeight
            placeable
        }
        // With no bottom bar, the first label's height is used instead, so at least one label is
        // then required or first() throws.
        val barHeight = bottomBar?.height ?: labels.first().height

        // Baselines get a fixed height ending barHeight above the bottom and any width: with
        // labelBottom 200 and barHeight 40, each baseline is exactly 160 tall.
        val placeables = baselines.map {
            it.measure(
                constraints.copy(
                    minWidth = 0,
                    minHeight = labelBottom - barHeight,
                    maxHeight = labelBottom - barHeight
                )
            )
        }

        // Shifts the label base up by the amount the bar is taller than a label: labelBottom 200,
        // bar 40 and label 30 give 190.
        val labelBaseOffset = if (bottomBar != null && labels.isNotEmpty()) {
            labelBottom - (bottomBar.height - labels.first().height)
        } else {
            labelBottom
        }

        // Width of one item column is taken from the first label, or 1 when there are no labels.
        val barWidth = labels.firstOrNull()?.width ?: 1

        // Width left after itemCount columns, for example 100 - 20 * 4 = 20; both y_axis and
        // of_day receive exactly these constraints.
        val yAxisConstraints = constraints.copy(
            minWidth = nameHeight - barWidth * itemCount,
            maxWidth = nameHeight - (labels.firstOrNull()?.width ?: 1) * itemCount,
            minHeight = labelBaseOffset,
            maxHeight = labelBaseOffset
        )

        val y_axis = measurables[6].firstOrNull()?.measure(yAxisConstraints)
        val of_day = measurables[7].firstOrNull()?.measure(yAxisConstraints)

        // Height shared by the schedule, caret and end cap: chartBottom minus barHeight, for
        // example 176 - 40 = 136.
        val labelBottomOffset = chartBottom - barHeight
        val scheduleConstraints = constraints.copy(
            minWidth = nameHeight,
            maxWidth = nameHeight,
            minHeight = labelBottomOffset,
            maxHeight = labelBottomOffset
        )

        val bottomRectangle = measurables[2].firstOrNull()?.measure(scheduleConstraints)

        // The caret gets the same leftover width as the y axis, while the end cap gets the
        // itemCount columns, so the two widths add up to nameHeight (20 + 80 = 100).
        val caretWidth = nameHeight - (labels.firstOrNull()?.width ?: 1) * itemCount
        val caretConstraints = constraints.copy(
            minWidth = caretWidth,
            maxWidth = nameHeight - (labels.firstOrNull()?.width ?: 1) * itemCount,
            minHeight = labelBottomOffset,
            maxHeight = labelBottomOffset
        )

        val caret = measurables[3].firstOrNull()?.measure(caretConstraints)

        val endCapWidth = itemCount * (labels.firstOrNull()?.width ?: 1)
        val endCapConstraints = constraints.copy(
            minWidth = endCapWidth,
            maxWidth = itemCount * (labels.firstOrNull()?.width ?: 1),
            minHeight = labelBottomOffset,
            maxHeight = labelBottomOffset
        )

        val endCap = measurables[5].firstOrNull()?.measure(endCapConstraints)

        // The layout is nameHeight wide and labelBottom tall; every placeable and offset is passed
        // on, with the label and baseline lists copied into new ArrayLists.
        return layout(nameHeight, labelBottom) {
            DayInfoPlacementBlock(
                bottomRectangle, topOffset, bottomBar, labelBottom, ArrayList(labels), caret, itemCount, endPadding,
                endCap, y_axis, of_day, barHeight, ArrayList(placeables)
            ).invoke(this)
        }
    }
}
