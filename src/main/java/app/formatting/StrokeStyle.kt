package app.formatting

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
 * The bar chart's axis style: 12 sp labels in fillColor (fillPaint), formatted by listener (a
 * Danish number by default), measured into bounds; an anti-aliased stroke in strokeColor
 * (strokePaint). strokeWidth is taken but not used by the paints.
 */
class StrokeStyle(
    override val textSize: TextUnit = 12.sp,
    fillColor: Color = Color.Black,
    override val listener: (Float) -> String = { DanishNumberFormat.numberFormat.format(it) },
    strokeWidth: Dp = 1.dp,
    strokeColor: Color = Color.Black,
) : AxisStyle {
    val strokePaint = Paint().apply {
        isAntiAlias = true
        color = strokeColor
        style = PaintingStyle.Stroke
    }
    val fillPaint = android.graphics.Paint().apply {
        isAntiAlias = true
        color = fillColor.toArgb()
    }
    override val bounds = Rect()
}
