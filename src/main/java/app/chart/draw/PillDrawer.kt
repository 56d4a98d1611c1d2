/*
 * Draws a chart pill: a rounded rectangle joined with a downward pointer triangle, filled with the
 * theme pill colour at the given opacity. A white label is then drawn over it through the native
 * canvas. The pill and triangle are unioned into one path before filling. A helper turns a cell
 * index into a horizontal offset.
 */
package app.chart.draw

import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.NativePaint
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.unit.dp
import app.theme.AppColors

internal fun drawPillWithLabel(
    drawScope: DrawScope,
    position: Offset,
    index: Int,
    pillWidth: Float,
    cellWidth: Float,
    roundedRadius: Float,
    label: String,
    font: Typeface,
    fontLetterSpacing: Float,
    opacity: Float
) {
    // Width adds one radius on each side of pillWidth; for pillWidth 20 and radius 5, width is 30
    // and height 21.
    val width = 2 * roundedRadius + pillWidth
    val height = .70f * width
    val pillSize = Size(width, height)
    // The triangle base spans the middle third of the pill width.
    val trianglePadding = width / 3f
    val triangleHeight = height * 1.175f

    // Triangle y values are measured from the canvas top and ignore position.y.
    val triangleLeftVated = .9f * height

    // the pointer triangle stays at this position, the pill itself may shift for the first index
    val trianglePosition = position.copy(x = cellWidth - roundedRadius + position.x)
    var pillPosition = trianglePosition
    if (index == 0) {
        // For the first index only, the pill moves right by one cell plus half a radius, while the
        // triangle keeps its place.
        pillPosition = position.copy(x = roundedRadius / 2 + (trianglePosition.x + cellWidth))
    }

    val rect =
        Path().also {
            it.addRoundRect(
                RoundRect(androidx.compose.ui.geometry.Rect(offset = pillPosition, size = pillSize))
            )
        }
    val triangle = Path().also { it.moveTo(trianglePosition.x + trianglePadding, triangleLeftVated) }
        .also { it.lineTo(trianglePosition.x + width / 2, triangleHeight) }
        .also { it.lineTo(trianglePosition.x + width - trianglePadding, triangleLeftVated) }
        .also { it.close() }
    // The union gives one outline, so the corner effect also rounds the joint and the tip.
    val roundedRectPill = Path().also { it.op(rect, triangle, PathOperation.Union) }

    // fill the joined pill and triangle with rounded corners
    drawScope.drawIntoCanvas { canvas ->
        canvas.drawOutline(
            Outline.Generic(roundedRectPill),
            Paint().apply {
                color = AppColors.pillBackground.copy(alpha = opacity)
                this.pathEffect = PathEffect.cornerPathEffect(with(drawScope) { 5.dp.toPx() })
            }
        )
    }

    val paint = NativePaint().also { pt ->
        pt.textSize = 13f * drawScope.density
        pt.color = Color.White.copy(alpha = opacity).toArgb()
        pt.textAlign = android.graphics.Paint.Align.LEFT
        pt.typeface = font
        pt.letterSpacing = fontLetterSpacing
    }

    val size = Rect()
    paint.getTextBounds(label, 0, label.length, size)
    val textBounds = size.toComposeRect()
    // The baseline sits below the pill top by height minus the spare space divided by 1.8; height
    // 21 and text height 10 give about 14.9.
    val yOffset = pillPosition.y + height - (height - (textBounds.bottom - textBounds.top)) / 1.8f
    val xOffset = pillPosition.x + (width - (textBounds.right - textBounds.left)) / 2.2f

    drawScope.drawIntoCanvas { canvas ->
        canvas.nativeCanvas.drawText(label, xOffset, yOffset, paint)
    }
}


internal fun xOffset(cellWidth: Float, cellSpacing: Float, i: Int): Offset {
    // Equals i times cellWidth minus one cellSpacing; i 3, width 10 and spacing 2 give x 28, and y
    // is always 0.
    var x = i * cellWidth + cellSpacing - 2 * cellSpacing

    return Offset(x, 0f)
}
