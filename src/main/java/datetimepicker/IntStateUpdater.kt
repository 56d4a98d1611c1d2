package datetimepicker

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import shape.dk.okbil.pages.frontpage.recordHeaderWidth

internal class IntStateUpdater(
  private val state: MutableIntState,
  private val variant: Int,
) {
  /** Updates an [Int] state with an [Any]. The [Any] is cast to the type that [variant] expects. */
  operator fun invoke(value: Any): Any {
    // A value whose type doesn't match the variant throws ClassCastException.
    when (variant) {
      0, 1, 2 -> state.intValue = value as Int
      3, 6 -> {
        val coordinates = value as LayoutCoordinates
        // Only the first measured height is kept.
        if (state.intValue == 0) {
          state.intValue = coordinates.size.height
        }
      }
      4 -> state.value = value as Int
      5 -> state.intValue = (value as IntSize).width
      7 -> return recordHeaderWidth(state, value as LayoutCoordinates)
      else -> state.intValue = (value as IntSize).height
    }
    // Every variant except 7 returns Unit.
    return Unit
  }
}
