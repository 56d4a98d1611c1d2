/*
 * Runs a ConstraintLayout placement pass. It captures the measurer, the children and their
 * placeables, then places them all through performLayout inside the given PlacementScope.
 */
package product.confirm

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class LayoutPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val layoutMap: LinkedHashMap<Measurable, Placeable>,
) : ((Placeable.PlacementScope) -> Unit) {
    override fun invoke(placementScope: Placeable.PlacementScope): Unit {
        with(measurer) { placementScope.performLayout(measurables, layoutMap) }
    }
}
