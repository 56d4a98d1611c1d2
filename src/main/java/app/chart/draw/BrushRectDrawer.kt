package app.chart.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Fills a rect of the scope's size at [topLeft] with [brush].
 */
class BrushRectDrawer(
    val brush: Brush,
    val topLeft: Offset,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The rect keeps the scope's full size, so a non-zero topLeft shifts it past the right and
        // bottom edges.
        drawScope.drawRect(
            brush = brush,
            topLeft = topLeft,
            size = Size(drawScope.size.width, drawScope.size.height)
        )
    }
}
