/*
 * Runs the placement step of a constraint layout by handing the measurables and their measured
 * placeables to the measurer's performLayout.
 */
package app.ui.lambdas2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class LayoutPlacementLambda(
    val measurer: Measurer2,
    val placeables: List<Measurable>,
    val placementMap: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a member extension of the measurer, so it is called inside
        // with(measurer).
        with(measurer) {
            scope.performLayout(
                placeables,
                placementMap
            )
        }
    }
}
