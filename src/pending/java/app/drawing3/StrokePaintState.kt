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
 * The line chart's axis style: 10 sp labels in textColor (nativePaint), formatted by
 * labelFormatter (a whole number by default), measured into bounds; an anti-aliased stroke
 * strokeWidth wide in strokeColor (paint).
 */
class StrokePaintState(
    val textSize: TextUnit = 10.sp,
    textColor: Color = Color.Black,
    val labelFormatter: (Float) -> String = { "%.0f".format(it) },
    val strokeWidth: Dp = 1.dp,
    strokeColor: Color = Color.Black,
) : AxisStyle {
    val bounds = Rect()
    val paint = Paint().apply {
        isAntiAlias = true
        color = strokeColor
        style = PaintingStyle.Stroke
    }
    val nativePaint = android.graphics.Paint().apply {
        isAntiAlias = true
        color = textColor.toArgb()
    }
}
