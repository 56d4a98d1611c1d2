package tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * cornerRadius, tipWidth and tipHeight set the tooltip's minimum horizontal span. The tip and the
 * body are filled with [color] and outlined in it unless a style gives them colours of their own;
 * the outline is [strokeWidth] wide, none by default.
 */
data class TooltipStyle(
    val color: Color,
    val cornerRadius: Dp,
    val tipWidth: Dp,
    val tipHeight: Dp,
    val contentPadding: PaddingValues,
    val maxWidth: Dp,
    val maxHeight: Dp,
    val tipColor: Color = color,
    val bodyColor: Color = color,
    val strokeColor: Color = color,
    val strokeWidth: Dp = 0.dp
)
