package tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * cornerRadius, tipWidth and tipHeight set the tooltip's minimum horizontal span.
 */
data class TooltipStyle(
    val color: Color,
    val cornerRadius: Dp,
    val tipWidth: Dp,
    val tipHeight: Dp,
    val contentPadding: PaddingValues,
    val maxWidth: Dp,
    val maxHeight: Dp
)
