/*
 * Measures the y-axis step labels and returns a layout as wide as the widest label and as tall as
 * the maximum height, leaving placement to PlacementLambda. slots holds the step values. Their
 * count sets the spacing, and each label reads its value by index, so slots needs at least two
 * entries and one entry for each label.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class StepMeasurePolicy(
    val slots: List<Any>,
    val spacingDp: Float,
) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        list: List<List<Measurable>>,
        constraints: Constraints,
    ): MeasureResult {
        // i tracks the widest label so far and becomes the layout width; widths of 20, 35 and 28
        // give 35.
        var i = 0
        // Only the first content's measurables are laid out. The spacing is integer division, so
        // 400 px over five slots gives 100 px.
        val steps = list[0]

        // Vertical distance between two neighbouring steps
        val yChartSpacing = constraints.maxHeight / (slots.size - 1)

        // Measure each step label
        val copy = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = ArrayList<Placeable>(steps.size)
        for (measurable in steps) {
            val placeable = measurable.measure(copy)
            if (i < placeable.width) {
                i = placeable.width
            }
            cache[HorizontalAlignmentLine(ComposeLambdaDispatcher(0))] = constraints.maxWidth - (placeable.width / 2)
            placeables.add(placeable)
        }

        // Layout with the y axis step lines/steps
        @Suppress("UNCHECKED_CAST")
        return layout(
            width = i,
            height = constraints.maxHeight,
            alignmentLines = cache,
            placementBlock = PlacementLambda(
                placeables = placeables,
                spacing = yChartSpacing,
                threshold = spacingDp,
                values = slots as List<Float>,
                constraints = constraints,
            ),
        )
    }
}
