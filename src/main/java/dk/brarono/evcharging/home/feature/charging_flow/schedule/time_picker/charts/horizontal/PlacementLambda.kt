/*
 * Places the y-axis step labels at x 0, one spacing apart going up from the bottom, each centred
 * on its step line; values needs one entry for each placeable.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class PlacementLambda(
    val placeables: ArrayList<Placeable>,
    val spacing: Int,
    val threshold: Float,
    val values: List<Float>,
    val constraints: Constraints,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        var i = 0
        for (placeable in placeables) {
            val next = i + 1

            val stepOffset = if (i == 0) 0 else spacing * i
            // For example, with maxHeight 400, spacing 100, a label height of 20 and i 2,
            // centerOffset is 210, so the label's top is at 190 and its centre at 200.
            val centerOffset = placeable.height / 2 + stepOffset
            val value = values[i]
            // Steps lying within the threshold band are not placed
            if (!(threshold <= value && value <= (threshold + 0.2).toFloat())) {
                with(scope) { placeable.place(0, constraints.maxHeight - centerOffset) }
            }
            i = next
        }
    }
}
