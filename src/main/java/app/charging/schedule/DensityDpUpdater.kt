/*
 * Converts a pixel value into Dp with the given density and stores it in dpState; mode decides how
 * the argument is read.
 */
package app.charging.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DensityDpUpdater(private val density: Density, private val dpState: MutableState<Dp>, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { when (mode) {
        // Takes the layout width in pixels, so 300 px at density 2 gives 150.dp.
        0 -> dpState.value = with(density) { (p1 as LayoutCoordinates).size.width.toDp() }
        else -> dpState.value = with(density) { (p1 as Number).toFloat().toDp() }
    } }
}
