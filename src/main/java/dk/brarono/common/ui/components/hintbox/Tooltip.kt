package dk.brarono.common.ui.components.hintbox

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import tooltip.EdgePosition

/** How a hint box looks: the colour of its bubble and arrow. */
@Immutable
data class TooltipStyle(val backgroundColor: Color)

/**
 * A point along a horizontal edge: [EdgePosition.percent] of the edge's width (0 the start, 1 the
 * end) moved by [EdgePosition.offset] dp. The box's placement names the point of the anchor it
 * points at; the arrow's placement names the point of the bubble the arrow leaves from.
 */
@Immutable
data class TooltipPlacement(val edge: EdgePosition)

@Composable
fun rememberTooltipStyle(backgroundColor: Color): TooltipStyle =
    remember(backgroundColor) { TooltipStyle(backgroundColor) }

/** The middle of the edge, unless told otherwise. */
@Composable
fun rememberTooltipPlacement(percent: Float = 0.5f, offset: Dp = 0.dp): TooltipPlacement =
    remember(percent, offset) { TooltipPlacement(EdgePosition(percent, offset.value)) }

/**
 * Shows [content] and, while [isVisible], a bubble holding [tooltipContent] in a popup below it,
 * its arrow pointing up at the anchor. [offset] moves the bubble further down (null: no extra
 * gap). A tap outside the bubble calls [onDismissRequest]; a tap on it calls [onClick] when given.
 */
@Composable
fun Tooltip(
    isVisible: Boolean,
    tooltipContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    style: TooltipStyle,
    placement: TooltipPlacement,
    arrowPlacement: TooltipPlacement,
    offset: Dp?,
    onDismissRequest: () -> Unit,
    onClick: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        content()
        if (isVisible) {
            val density = LocalDensity.current
            val gapPx = with(density) { (offset ?: 0.dp).roundToPx() }
            val anchorShiftPx = with(density) { placement.edge.offset.dp.roundToPx() }
            val arrowShiftPx = with(density) { arrowPlacement.edge.offset.dp.roundToPx() }
            val positionProvider = remember(placement, arrowPlacement, gapPx, anchorShiftPx, arrowShiftPx) {
                object : PopupPositionProvider {
                    override fun calculatePosition(
                        anchorBounds: IntRect,
                        windowSize: IntSize,
                        layoutDirection: LayoutDirection,
                        popupContentSize: IntSize,
                    ): IntOffset {
                        // The arrow's point of the bubble is put under the placement's point of
                        // the anchor, then the bubble is kept inside the window.
                        val anchorX = anchorBounds.left + (anchorBounds.width * placement.edge.percent).toInt() + anchorShiftPx
                        val arrowX = (popupContentSize.width * arrowPlacement.edge.percent).toInt() + arrowShiftPx
                        val maxX = (windowSize.width - popupContentSize.width).coerceAtLeast(0)
                        val x = (anchorX - arrowX).coerceIn(0, maxX)
                        return IntOffset(x, anchorBounds.bottom + gapPx)
                    }
                }
            }
            Popup(
                popupPositionProvider = positionProvider,
                onDismissRequest = onDismissRequest,
                properties = PopupProperties(focusable = true),
            ) {
                // The column is as wide as the bubble, so the arrow row spans the bubble only.
                Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Canvas(modifier = Modifier.fillMaxWidth().height(ArrowHeight)) {
                            val tipX = size.width * arrowPlacement.edge.percent + arrowPlacement.edge.offset.dp.toPx()
                            val half = ArrowWidth.toPx() / 2f
                            val centre = tipX.coerceIn(half, (size.width - half).coerceAtLeast(half))
                            val path = Path().apply {
                                moveTo(centre - half, size.height)
                                lineTo(centre, 0f)
                                lineTo(centre + half, size.height)
                                close()
                            }
                            drawPath(path, style.backgroundColor)
                        }
                    }
                    Box(
                        modifier = Modifier
                            .background(style.backgroundColor, RoundedCornerShape(8.dp))
                            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                    ) {
                        tooltipContent()
                    }
                }
            }
        }
    }
}

private val ArrowWidth = 16.dp
private val ArrowHeight = 8.dp
