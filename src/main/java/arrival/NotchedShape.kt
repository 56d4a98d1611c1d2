/*
 * Builds a card outline: a rounded rectangle whose top edge is lowered by the notch height, with a
 * small curved bump rising from that edge near the right end. The bump is built as a separate path
 * of two cubic curves, moved into place, and unioned with the rectangle into one generic outline.
 */
package arrival

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

object NotchedShape : Shape {
    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        // These fixed dp sizes are converted through the density, so the corners and bump keep the
        // same physical size on any screen.
        val radius = with(density) { 8.dp.toPx() }
        val notchRadius = with(density) { 19.dp.toPx() }
        val notchWidth = with(density) { 20.dp.toPx() }
        val notchHeight = with(density) { 8.dp.toPx() }

        // The body starts at notchHeight rather than 0, leaving room for the bump to rise to the
        // top of the given size.
        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    left = size.toRect().left,
                    top = notchHeight,
                    right = size.toRect().right,
                    bottom = size.toRect().bottom,
                    cornerRadius = CornerRadius(radius)
                )
            )
        }

        // The first curve climbs notchHeight over half the notch width and the second descends
        // over the other half. With a 20dp width, each half is 10dp and the peak lies 10dp in.
        val notch = Path().apply {
            (notchWidth / 2).let {
                relativeCubicTo(
                    dx1 = it * 0.4f,
                    dy1 = 0f,
                    dx2 = it * 0.8f,
                    dy2 = -notchHeight,
                    dx3 = it,
                    dy3 = -notchHeight
                )
                relativeCubicTo(
                    dx1 = it * 0.2f,
                    dy1 = 0f,
                    dx2 = it * 0.6f,
                    dy2 = notchHeight,
                    dx3 = it,
                    dy3 = notchHeight
                )
            }
            // This places the bump's base on the rectangle's top edge, with its end notchRadius
            // from the right. For a 300dp width, it spans 261dp to 281dp and peaks at 271dp, at y
            // = 0.
            translate(Offset(size.width - notchRadius - notchWidth, notchHeight))
        }

        return Outline.Generic(
            Path().apply {
                // The union merges the bump and the body into a single filled shape.
                op(path, notch, PathOperation.Union)
            }
        )
    }
}
