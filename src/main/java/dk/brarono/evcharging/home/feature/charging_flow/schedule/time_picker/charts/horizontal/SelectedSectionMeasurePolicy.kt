package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Places the selected section over the bar at index [from], each bar being [width] dp wide; the
 * index is read at placement, so an animated index moves the section without remeasuring.
 */
class SelectedSectionMeasurePolicy(
  private val from: State<Int>,
  private val width: Float
) : MultiContentMeasurePolicy {
  override fun MeasureScope.measure(
    list: List<List<Measurable>>,
    constraints: Constraints
  ): MeasureResult {
    // Only the first child of the first content is placed; minHeight is dropped as in
    // AnimatedSectionMeasurePolicy.
    val placeable = list[0].first().measure(constraints.copy(minHeight = 0))
    return layout(constraints.maxWidth, constraints.maxHeight) {
      // Index 3 with 20 dp bars puts the section at 60 dp.
      placeable.place((from.value * width.dp.toPx()).roundToInt(), 0)
    }
  }
}
