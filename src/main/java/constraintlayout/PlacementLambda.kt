/*
 * Adapts a Measurer2 into a one-argument placement callback. When it is invoked with a placement
 * scope, it runs the measurer's performLayout on the captured measurables and on the map from
 * measurable to placeable.
 */
package constraintlayout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda

internal class PlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val ids: LinkedHashMap<Measurable, Placeable>
) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, ids) }
    }
}
