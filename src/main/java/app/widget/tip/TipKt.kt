/*
 * Draws a tooltip on a Compose DrawScope. It measures the text with an Android Paint, places a
 * translucent black rounded box above the given point, and keeps the box inside the canvas width
 * and above its bottom edge. Then it draws the text in the box and a triangle pointing down at the
 * point. All sizes derive from the measured text height, so the shape scales with the 11sp font.
 */
package app.widget.tip

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_barcode.hg

/** Рисует подсказку-подпись над точкой. */
fun DrawScope.drawTip(pos: Offset, text: String, typeface: Typeface?) {
    val textSize = 11.sp
    val backgroundColor = Color.Black.copy(alpha = 0.8f)
    val tipPaint = Paint()
    tipPaint.textSize = textSize.toPx()
    tipPaint.color = hg.a(Color.White)
    tipPaint.typeface = typeface
    val tipRect = Rect()
    // getTextBounds fills tipRect with tight glyph bounds relative to the baseline, so only its
    // width and height are used later.
    tipPaint.getTextBounds(text, 0, text.length, tipRect)
    drawIntoCanvas { canvas ->
        val maxX = size.width
        val maxY = size.height
        val tipBounds = androidx.compose.ui.geometry.Rect(
            tipRect.left.toFloat(),
            tipRect.top.toFloat(),
            tipRect.right.toFloat(),
            tipRect.bottom.toFloat()
        )
        val tipHeight = tipBounds.bottom - tipBounds.top
        // The anchor sits a quarter of the text height above the requested point.
        val anchorPos = Offset(pos.x, pos.y - tipHeight / 4f)
        val width = (tipBounds.right - tipBounds.left) * 1.3f
        // The box is 1.3 times the text width but never narrower than 30dp: 20px of text gives
        // 26px, which is then replaced by 30dp in pixels if that is larger.
        var minWidth = 30.dp.toPx()
        if (!(width < minWidth)) minWidth = width
        val height = tipHeight * 2.4f
        // The box is 2.4 times the text height and its top sits 1.25 box-heights above the anchor,
        // so its bottom is 0.25 box-heights above it. For text 10px tall the box is 24px and its
        // bottom ends 6px above the anchor, which leaves room for the triangle.
        val tipPos = Offset(anchorPos.x - minWidth / 2f, anchorPos.y - (height / 4f + height))
        val tipPos2: Offset
        // The right edge is checked first: an overflowing box moves left until its right edge is
        // 5% of its width inside the canvas. Otherwise a negative x is pinned to 0.
        tipPos2 = if (tipPos.x + minWidth > maxX) {
            Offset(maxX - (0.05f * minWidth + minWidth), tipPos.y)
        } else if (tipPos.x < 0.0f) {
            Offset(0.0f, tipPos.y)
        } else {
            tipPos
        }
        val tipPos3: Offset
        // Only the bottom edge is clamped here, and it becomes flush with the canvas height.
        tipPos3 = if (tipPos2.y + height > maxY) {
            Offset(tipPos2.x, maxY - height)
        } else {
            tipPos2
        }
        val tipSize = Size(minWidth, height)
        drawRoundRect(
            backgroundColor,
            tipPos3,
            tipSize,
            CornerRadius(5.dp.toPx(), 5.dp.toPx())
        )
        // x centers the text width in the box. The baseline is 1.15 times the spare height below
        // the box top: with a 24px box and 10px text, (24-10)*1.15 = 16.1px.
        canvas.nativeCanvas.drawText(
            text,
            (tipSize.width - (tipBounds.right - tipBounds.left)) / 2 + tipPos3.x,
            (tipSize.height - (tipBounds.bottom - tipBounds.top)) * 1.15f + tipPos3.y,
            tipPaint
        )
        val triSize = tipHeight * 0.41f
        val triPos: Offset
        // The triangle tip follows the anchor, limited to between two text heights and two text
        // widths from the box's left edge.
        triPos = if (anchorPos.x < tipPos3.x + tipHeight * 2f) {
            Offset(tipPos3.x + tipHeight * 2f, anchorPos.y)
        } else if (anchorPos.x > tipPos3.x + (tipBounds.right - tipBounds.left) * 2) {
            Offset(
                tipPos3.x + (tipBounds.right - tipBounds.left) * 2,
                anchorPos.y
            )
        } else {
            anchorPos
        }
        val pos2 = Offset(triPos.x, triPos.y)
        // The triangle's apex is at triPos and its base lies 1.45 triSize above it, spanning
        // triSize to each side. For 10px text, triSize is 4.1, so the base is about 5.9px up, just
        // under the box's bottom at 6px.
        val pos3 = Offset(triPos.x + triSize, triPos.y - triSize * 1.45f)
        val pos4 = Offset(triPos.x - triSize, triPos.y - triSize * 1.45f)
        val triPath =
            Path().apply {
                moveTo(pos2.x, pos2.y)
                lineTo(pos3.x, pos3.y)
                lineTo(pos4.x, pos4.y)
                close()
            }
        // The triangle uses a new Paint built from the box's background color, so it matches the
        // box.
        canvas.nativeCanvas.drawPath(triPath, android.graphics.Paint().apply {
            color = hg.a(backgroundColor)
        })
    }
}
