package app.ui.compose3

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Draw block for the segmented bar: the inactive segments over the whole height, then the active
 * ones up to the progress. Width and gap are pixel values computed at composition.
 */
class SegmentedProgressDrawer(
    val inactiveColor: Color,
    val width: Float,
    val segmentCount: Int,
    val gap: Float,
    val progress: () -> Float,
    val color: Color,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        // Both corner radii are 4 dp.
        val cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())

        // Draw inactive background
        val canvasHeight = size.height
        // Segment height is what remains after the gaps, split evenly. For example, 600 px, 4
        // segments and a 10 px gap give (600 − 30) / 4 = 142.5 px.
        val segmentHeight = (canvasHeight - (segmentCount - 1) * gap) / segmentCount
        var currentY = 0f
        while (currentY < canvasHeight) {
            // The last segment is clipped to the canvas bottom so float drift never draws past it.
            val bottomY = if (currentY + segmentHeight > canvasHeight) canvasHeight else currentY + segmentHeight
            drawRoundRect(inactiveColor, Offset(0f, currentY), Size(width, bottomY - currentY), cornerRadius)
            currentY += segmentHeight + gap
        }

        // Draw active progress
        val totalHeight = size.height - (segmentCount - 1) * gap
        val segHeight = totalHeight / segmentCount
        // Progress scales the height excluding gaps, and each drawn segment pushes activeEnd down
        // by one gap so gaps are skipped. For example, 0.5 of 570 px fills exactly two 142.5 px
        // segments.
        var activeEnd = progress() * totalHeight
        var currY = 0f
        while (currY < activeEnd) {
            val bottom = if (currY + segHeight > activeEnd) activeEnd else currY + segHeight
            drawRoundRect(color, Offset(0f, currY), Size(width, bottom - currY), cornerRadius)
            currY += segHeight + gap
            activeEnd += gap
        }
    }
}
