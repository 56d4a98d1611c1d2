/*
 * Wraps one placement step as a function of the placement scope, passing the stored measurables
 * and placeables to the measurer's performLayout.
 */
package app.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

internal class PlacementAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: LinkedHashMap<Measurable, Placeable>
) : Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        // with(measurer) lets performLayout, an extension declared in the measurer, be called on
        // the placement scope.
        with(measurer) { scope.performLayout(measurables, placeables) }
    }
}
