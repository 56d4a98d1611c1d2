/*
 * Placement callback for a constraint layout that, inside the placement scope, runs the measurer's
 * performLayout over the measurables and the placeables map keyed by measurable, so that map holds
 * the measured results being placed.
 */
package app.evcharging.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class ConstraintPlacementLambda(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeables: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, placeables)
        }
    }
}
