package app.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

// Runs the measurer's placement step for the given children in the placement scope.
internal class ConstraintPlacementLambda(
    val measurer: Measurer2,
    val placeables: List<Measurable>,
    val positions: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * Runs during placement and hands positioning to the measurer, along with the stored children
     * and their placeables.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(placeables, positions) }
    }
}
