package app.compose.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Kinds 0 to 3 and the default do the same thing. They store the reported height as Dp in the
 * state. Kind 4 is the camera parking guide page's size handler, which stores the height the same
 * way.
 */
class DensitySizeListener(
    private val density: Density,
    private val state: MutableState<Dp?>,
    private val kind: Int,
) : (IntSize) -> Unit {

    override fun invoke(size: IntSize) {
        when (kind) {
            // IntSize packs the width in the high 32 bits and the height in the low 32; height
            // is the height in pixels.
            0, 1, 2, 3 -> state.value = with(density) { size.height.toDp() }
            // The page's handler: the animation's maximum height is the reported height.
            4 -> with(density) { state.value = size.height.toDp() }
            else -> state.value = with(density) { size.height.toDp() }
        }
    }
}
