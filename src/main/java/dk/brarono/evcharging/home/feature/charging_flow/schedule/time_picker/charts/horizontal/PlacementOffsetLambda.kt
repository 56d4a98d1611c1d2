/*
 * Positions one measured placeable inside a layout's placement block. The ratio value / total is
 * mapped onto the available height, and the current value of an animation is subtracted from it,
 * so the item slides as that animation runs.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// Places the item at value / total of the max height, shifted by the animated offset and centred vertically
internal class PlacementOffsetLambda(
    private val constraints: Constraints,
    private val value: Float,
    private val total: Float,
    private val offsetAnimation: Animatable<Float, AnimationVector1D>,
    private val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val maxHeight = constraints.maxHeight
        // Worked example: maxHeight 200, value 30 and total 60 give 100; an animation value of 20
        // gives an offset of 80 and a bottomY of 120; a placeable 40 high is then placed at y 100.
        val targetOffset = (maxHeight * value / total)
        val offset = targetOffset - offsetAnimation.value
        val bottomY = maxHeight - offset.toInt()
        with(scope) {
            // The x position is always 0.
            placeable.place(0, bottomY - placeable.height / 2)
        }
    }
}
