package app.compose.lambdas2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLayoutLambda(
    val measurer: Measurer2,
    val placeables: List<Measurable>,
    val placements: LinkedHashMap<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    /** Delegates final placement to the constraint-layout measurer for the measured child set. */
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Placement reuses the placeables mapped during measurement, so this must run after the
        // same children have been measured.
        with(measurer) { placementScope.performLayout(placeables, placements) }
    }
}
