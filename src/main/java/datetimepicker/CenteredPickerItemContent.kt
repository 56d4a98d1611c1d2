/*
 * Draws one picker item's text centered across the full available width, scaled by a factor fixed
 * at construction; the BoxScope receiver lets the content be invoked inside a Box.
 */
package datetimepicker

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import evcharging.ui.ItemInfo

/**
 * The text content of a centered date time picker item, scaled by [scale].
 */
internal class CenteredPickerItemContent(
  private val scale: Float,
  private val item: ItemInfo,
  private val color: Color,
  private val textStyle: TextStyle,
) {

  @Composable
  operator fun BoxScope.invoke() {
    // The item's payload must be a String or the cast throws ClassCastException; scale is drawn
    // after layout, so it grows or shrinks the text without changing the measured width.
    Text(
      text = item.item as String,
      modifier =
        Modifier.fillMaxWidth().scale(scale),
      color = color,
      textAlign = TextAlign.Center,
      style = textStyle,
    )
  }
}
