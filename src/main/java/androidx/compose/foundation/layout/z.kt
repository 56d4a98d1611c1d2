package androidx.compose.foundation.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * The soft round shadow the map markers draw behind their circle: black at [alpha] in the
 * middle fading to clear at the edge of the box, dropped [offsetDp] dp so it shows below the
 * circle (the markers pad their bottom to leave room for it).
 */
class z(private val alpha: Float, private val offsetDp: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val radius = size.minDimension / 2f
            val center = Offset(size.width / 2f, size.height / 2f + offsetDp.dp.toPx())
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(Color.Black.copy(alpha = alpha), Color.Transparent),
                    center = center,
                    radius = radius
                ),
                radius = radius,
                center = center
            )
        }
    }
}
