/*
 * A placement block for a custom layout. It runs the measurer's performLayout over the given
 * measurables and the map of their placeables, using the caller's map as is.
 */
package app.receipts

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class MeasureLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            placementScope.performLayout(
                measurables,
                placeables
            )
        }
    }
}
