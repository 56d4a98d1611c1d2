package app.rennofen.help

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement callback that hands every measurable to the measurer, which places each one using the
 * stored positions.
 */
class PlacementLambda(val measurer: Measurer2, val measurables: List<Measurable>, val positions: LinkedHashMap<Any, Any>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val measurer = measurer
        val measurables = measurables
        measurer.performLayout(placementScope, measurables, positions)
    }
}
