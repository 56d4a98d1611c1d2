/*
 * Draws one picker item's text end-aligned across the full width, deriving its style from the
 * given one with a separate style color and a line height multiplied by a fixed factor.
 */
package datetimepicker

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import evcharging.ui.ItemInfo

/**
 * The text content of a full-width, end-aligned date time picker item, with its line height
 * scaled by [lineHeightScale].
 */
internal class FullWidthEndAlignedItemContent(
  private val item: ItemInfo,
  private val textStyle: TextStyle,
  private val styleColor: Color,
  private val lineHeightScale: Float,
  private val textColor: Color,
) {

  @Composable
  operator fun BoxScope.invoke() {
    // The item's payload must be a String or the cast throws ClassCastException.
    val text = item.item as String
    // Multiplying the TextUnit keeps its unit, e.g. a 20.sp line height with lineHeightScale 1.2
    // becomes 24.sp.
    val style =
      textStyle.copy(
        color = styleColor,
        lineHeight = textStyle.lineHeight * lineHeightScale,
      )
    // Text's color argument wins over the style's color unless it is Color.Unspecified, so
    // styleColor shows only in that case.
    Text(
      text = text,
      modifier = Modifier.fillMaxWidth(),
      color = textColor,
      textAlign = TextAlign.End,
      style = style,
    )
  }
}
