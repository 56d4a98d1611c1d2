package drawing

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws each chart point as an anti-aliased filled circle, diameter across, in color. */
data class FilledCircularPointDrawer(
    val diameter: Dp = 5.dp,
    val color: Color,
) : PointDrawer {
    override val size: Dp get() = diameter

    override val paint = Paint().apply {
        this.color = this@FilledCircularPointDrawer.color
        style = PaintingStyle.Fill
        isAntiAlias = true
    }
}
