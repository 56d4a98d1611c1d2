/*
 * Builds a multi-slot layout that measures only the first item of the first slot. That item is
 * forced to a fixed pixel width taken from spacing and to the full maximum height. The layout
 * itself takes the whole maximum width and height. Placement is handed to q, along with the
 * padding, the selected-index state, the measured bar and the bar width.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.lazy.layout.q
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

// Measures the first content slot at a fixed width and the full available height
internal class AverageLineMeasurePolicy(
    private val selectedIndexState: State<Int>,
    private val spacing: Dp,
) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>, constraints: Constraints
    ): MeasureResult {
        val barMeasurables = measurables[0]
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight

        // Rounded to the nearest pixel, for example 10.4 px becomes 10. Minimum and maximum width
        // are then equal, so the bar's width is fixed exactly.
        val barWidthPx = spacing.toPx().roundToInt()
        val itemConstraints = constraints.copy(
            minWidth = barWidthPx,
            maxWidth = barWidthPx,
            minHeight = layoutHeight,
            maxHeight = layoutHeight
        )

        // first() throws if the first slot is empty. Any other items and slots are never measured.
        val bar = barMeasurables.first().measure(itemConstraints)
        // Truncated toward zero, unlike the rounded bar width.
        val paddingPx = ChartStyle.barPadding.toPx().toInt()

        return layout(
            layoutWidth,
            layoutHeight,
            placementBlock = q(paddingPx, selectedIndexState, bar, barWidthPx, 1)
        )
    }
}
