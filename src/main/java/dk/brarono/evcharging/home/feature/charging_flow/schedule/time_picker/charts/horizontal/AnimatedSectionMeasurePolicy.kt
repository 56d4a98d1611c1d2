/*
 * Places one child at a horizontal position that follows an animation, inside a layout that takes
 * the full incoming max width and height. The x position is a fixed offset plus the animatable's
 * current value scaled by a width, both in dp converted to pixels. Because the value is read
 * during placement, the child slides as the animation runs.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

class AnimatedSectionMeasurePolicy(
  private val offset: Float,
  private val width: Float,
  private val animatable: Animatable<Float, AnimationVector1D>
) : MultiContentMeasurePolicy {
  /**
   * Only the first content list is measured and placed.
   */
  override fun MeasureScope.measure(
    list: List<List<Measurable>>,
    constraints: Constraints
  ): MeasureResult = rootMeasurePolicy(list[0], constraints)

  private fun MeasureScope.rootMeasurePolicy(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {

    // Dropping minHeight to 0 lets the child be shorter than the layout, and it sits at the top (y
    // = 0).
    val placeable = measurables.first()
      .measure(constraints.copy(minHeight = 0))

    return layout(constraints.maxWidth, constraints.maxHeight) {
      // For example, offset 10, width 40 and an animation value of 0.5 give 10 dp + 20 dp = 30 dp,
      // which is then converted to pixels at the current density.
      val x = offset.dp.toPx() + animatable.value * width.dp.toPx()
      placeable.place(x.roundToInt(), 0)
    }
  }
}
