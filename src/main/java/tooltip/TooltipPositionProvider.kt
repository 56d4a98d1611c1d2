package tooltip

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

/**
 * Places the popup below the anchor, horizontally aligned by percentages measured from the start
 * edge.
 */
class TooltipPositionProvider(
    val density: Density,
    val tooltipStyle: TooltipStyle,
    val tipPosition: EdgePosition,
    val anchorPosition: EdgePosition,
    val verticalOffset: Dp
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        
        // If we want tooltip with "anchorPosition" 0%
        // to be positioned right beside that border
        // then anchorOffsetPx will be equal to left border on that anchor
        val anchorOffsetPx = if (layoutDirection == LayoutDirection.Ltr) {
            anchorBounds.left + anchorBounds.width * anchorPosition.percent +
                    with(density) { anchorPosition.offset.dp.toPx() }
        } else {
            // RTL measures from the right edge, so a positive offset moves left.
            anchorBounds.right - anchorBounds.width * anchorPosition.percent -
                    with(density) { anchorPosition.offset.dp.toPx() }
        }

        // Minimum span around the tip: both corners, the absolute tip offset on each side, and the
        // larger tip dimension. E.g. radius 4dp, offset -2dp, tip 8x6dp gives 20dp.
        val minSizeDp = tooltipStyle.cornerRadius * 2 +
                (if (tipPosition.offset < 0f) -tipPosition.offset else tipPosition.offset).dp * 2 +
                max(tooltipStyle.tipWidth, tooltipStyle.tipHeight)
        
        val minSizePx = with(density) { minSizeDp.toPx() }

        // If we want tooltip with "tipPosition" 0%
        // to be positioned right on that anchor
        // then tipStartPx will be half of tip size or more

        var tipStartPx = anchorOffsetPx - minSizePx / 2
        // Negative when the popup is narrower than minSizePx, which reverses the shift below.
        val tipRangePx = popupContentSize.width - minSizePx
        val tipPositionPercent = if (layoutDirection == LayoutDirection.Ltr) {
            tipPosition.percent
        } else {
            1f - tipPosition.percent
        }
        // E.g. anchor 200px, minSize 20px, width 120px, 25% gives 200 - 10 - 25 = 165px.
        tipStartPx -= tipRangePx * tipPositionPercent
 

        val y = (anchorBounds.bottom + with(density) { verticalOffset.toPx() })
        return IntOffset(
            x = tipStartPx.roundToInt(),
            y = y.roundToInt()
        )
    }
}
