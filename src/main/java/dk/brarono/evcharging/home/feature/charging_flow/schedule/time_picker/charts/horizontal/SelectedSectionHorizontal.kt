/*
 * Draws a horizontal selected-section highlight whose start position animates toward `from` each
 * time it changes. One overload fills the section with SelectedSectionHorizontalContent sized to
 * the width. The other hands the animated state and the width to SelectedSectionMeasurePolicy.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp

@Composable
fun SelectedSectionHorizontal(from: Int, width: Float, selectedTimeSecondColor: Color) {
  SelectedSectionHorizontal(from, width) {
    // SelectedSectionHorizontalContent returns a composable, which is invoked right away.
    SelectedSectionHorizontalContent(width.dp, selectedTimeSecondColor)()
  }
}
@Composable
fun SelectedSectionHorizontal(from: Int, width: Float, content: @Composable () -> Unit) {
  val animatedFrom = animateIntAsState(targetValue = from)
  // animateIntAsState keeps the same State object across recompositions, so the policy is rebuilt
  // only when the width changes.
  Layout(contents = listOf(content), measurePolicy = remember(animatedFrom, width) {
    SelectedSectionMeasurePolicy(animatedFrom, width)
  })
}
