/*
 * Sets one graphics-layer property from a state's numeric value: mode 0 tilts rotationX, and every
 * other mode shifts translationY upward.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.abs

class GraphicsLayerUpdater(
    val mode: Int,
    val num: State<*>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (mode) {
            // Rotation is (1 - |v|) * 90 degrees, so a value of 0 gives 90, and 1 or -1 gives 0.
            0 -> scope.rotationX = (1f - abs((num.value as Number).toFloat())) * 90
            else -> scope.translationY = -(num.value as Number).toInt().toFloat()
        }
    }
}
