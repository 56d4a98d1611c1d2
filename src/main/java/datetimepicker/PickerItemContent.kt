package datetimepicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import evcharging.ui.ItemInfo

/**
 * Content of a day and time picker item; [variant] 0 draws the item directly, any other value
 * draws it inside a full-width [Box].
 */
internal class PickerItemContent(
  private val textStyle: TextStyle,
  private val variant: Int,
) {

  @Composable
  operator fun invoke(itemInfo: ItemInfo) {
    // Variant 0 gives fillMaxWidth to the item itself, while other variants size the Box instead
    // and pass the plain Modifier as the item's third argument.
    when (variant) {
      0 -> CenteredPickerItem(textStyle, itemInfo, Modifier.fillMaxWidth())
      else ->
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
          FullWidthEndAlignedItem(textStyle, itemInfo, Modifier)
        }
    }
  }
}
