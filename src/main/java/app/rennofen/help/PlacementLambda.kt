/*
 * Wraps a placement step as a function object: when invoked with a placement scope, it has the
 * measurer lay out the measurables using the placeables stored in positions.
 */
package app.rennofen.help

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLambda(val measurer: Measurer2, val measurables: List<Measurable>, val positions: LinkedHashMap<Measurable, Placeable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val measurer = measurer
        val measurables = measurables
        with(measurer) { placementScope.performLayout(measurables, positions) }
    }
}
