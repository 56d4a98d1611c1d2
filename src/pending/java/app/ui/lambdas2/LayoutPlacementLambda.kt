package app.ui.lambdas2

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement block that passes the placement scope and all measured children to the measurer.
 */
class LayoutPlacementLambda(
    val measurer: Measurer2,
    val placeables: List<Placeable>,
    val placementMap: LinkedHashMap<Any, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(
            scope,
            placeables,
            placementMap
        )
    }
}
