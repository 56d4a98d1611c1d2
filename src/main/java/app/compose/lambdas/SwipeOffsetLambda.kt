/*
 * Turns a SwipeableState's current float offset into a rounded horizontal IntOffset whose y is
 * always 0. Kind 0 passes the value through, and any other kind raises negative values to zero.
 * The density argument is unused.
 */
package app.compose.lambdas

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class SwipeOffsetLambda(val swipeState: SwipeableState<*>, val kind: Int) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        return when (kind) {
            0 ->
                ({
                    IntOffset(swipeState.offset.value.roundToInt(), 0)
                })()
            else -> // horizontal offset, never below zero
                ({
                    // For example, -3.6 rounds to -4 and becomes 0, while 12.5 rounds to 13 and is
                    // kept.
                    val offset = swipeState.offset.value.roundToInt()
                    IntOffset(if (offset < 0) 0 else offset, 0)
                })()
        }
    }
}
