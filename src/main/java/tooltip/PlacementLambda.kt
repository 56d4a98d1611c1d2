/*
 * Wraps one layout pass as a function object: when invoked with a placement scope, it runs the
 * measurer's performLayout in that scope with the stored measurables and placeables map.
 */
package tooltip

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

internal class PlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placements: LinkedHashMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placements) }
    }
}
