package app.drawing2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws the chart's line as an anti-aliased stroke, thickness wide, in color. */
data class SolidLineDrawer(
    val thickness: Dp = 2.dp,
    val color: Color,
) : LineDrawer {
    override val strokeWidth: Dp get() = thickness

    override val paint = Paint().apply {
        this.color = this@SolidLineDrawer.color
        style = PaintingStyle.Stroke
        isAntiAlias = true
    }
}
