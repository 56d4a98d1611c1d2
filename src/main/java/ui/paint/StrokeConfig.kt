package ui.paint

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The chart labels' style: 10 sp text in textColor (drawn with paint), a label at every
 * labelInterval-th point, and an anti-aliased stroke strokeWidth wide in strokeColor (composePaint).
 */
class StrokeConfig(
    override val textSize: TextUnit = 10.sp,
    textColor: Color = Color.Black,
    override val labelInterval: Int = 1,
    override val strokeWidth: Dp = 1.dp,
    strokeColor: Color = Color.Black,
) : ChartLabelStyle {
    val composePaint = Paint().apply {
        isAntiAlias = true
        color = strokeColor
        style = PaintingStyle.Stroke
    }
    override val paint = android.graphics.Paint().apply {
        isAntiAlias = true
        color = textColor.toArgb()
    }
}
