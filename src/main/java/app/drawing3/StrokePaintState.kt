package app.drawing3

import android.graphics.Rect

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The line chart's axis style: 10 sp labels in textColor (paint), formatted by format (a whole
 * number by default), measured into textBounds, margin from the axis edge; an anti-aliased stroke
 * in strokeColor (strokePaint).
 */
class StrokePaintState(
    override val textSize: TextUnit = 10.sp,
    textColor: Color = Color.Black,
    override val format: (Float) -> String = { "%.0f".format(it) },
    override val margin: Dp = 1.dp,
    strokeColor: Color = Color.Black,
) : AxisStyle {
    override val textBounds = Rect()
    val strokePaint = Paint().apply {
        isAntiAlias = true
        color = strokeColor
        style = PaintingStyle.Stroke
    }
    override val paint = android.graphics.Paint().apply {
        isAntiAlias = true
        color = textColor.toArgb()
    }
}
