package androidx.compose.foundation.layout

import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import dk.brarono.profile.user.snapbottomsheet.CalroLixValue

/**
 * Two lambdas that take one Float, picked by [kind]. Kind 7 (`ThresholdLambda`) lays out the
 * snap sheet's anchors: collapsed at [value], expanded at the top. Kind 3 (the map markers) is
 * the soft round shadow drawn behind a marker's circle: black at alpha [value] in the middle
 * fading to clear at the edge of the box, dropped 3 dp so it shows below the circle (the markers
 * pad their bottom to leave room for it).
 */
class z(private val value: Float, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?) {
        when (kind) {
            7 -> with(receiver as DraggableAnchorsConfig<CalroLixValue>) {
                CalroLixValue.Collapsed at value
                CalroLixValue.Expanded at 0.0f
            }
            else -> with(receiver as DrawScope) {
                val radius = size.minDimension / 2f
                val center = Offset(size.width / 2f, size.height / 2f + 3.dp.toPx())
                drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(Color.Black.copy(alpha = value), Color.Transparent),
                        center = center,
                        radius = radius
                    ),
                    radius = radius,
                    center = center
                )
            }
        }
    }
}
