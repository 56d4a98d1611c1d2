/*
 * Measures every step child at the full available width, letting each take any height up to the
 * maximum. It then places the children through ChartPlacementLambda with a spacing equal to the
 * maximum height divided by the number of gaps between steps.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints

class StepsMeasurePolicy(private val steps: List<Float>) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints
    ): MeasureResult {
        // With a maxHeight of 400 px and 5 steps, stepSpacing is 400 / 4 = 100; the division is on
        // Ints, so any remainder is dropped.
        val stepsMeasurables = measurables[0]
        // Steps are spread evenly over the available height.
        val stepSpacing = constraints.maxHeight / (steps.size - 1)
        // Setting minWidth to maxWidth forces each step to span the full width.
        val childConstraints = constraints.copy(
            minHeight = 0,
            minWidth = constraints.maxWidth,
            maxWidth = constraints.maxWidth
        )
        val stepPlaceables = stepsMeasurables.map { it.measure(childConstraints) }

        return layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
            placementBlock = ChartPlacementLambda(
                placeables = ArrayList(stepPlaceables),
                spacing = stepSpacing,
                constraints = constraints.value
            )
        )
    }
}
