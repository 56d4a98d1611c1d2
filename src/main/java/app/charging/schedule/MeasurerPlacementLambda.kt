/*
 * Placement callback that runs Measurer2's performLayout in the placement scope, passing the
 * stored measurables and the supplied map from each measurable to its placeable.
 */
package app.charging.schedule

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class MeasurerPlacementLambda(
    private val measurer: Measurer2,
    private val constraints: List<Measurable>,
    private val placements: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) { with(measurer) { p1.performLayout(constraints, placements) } }
}
