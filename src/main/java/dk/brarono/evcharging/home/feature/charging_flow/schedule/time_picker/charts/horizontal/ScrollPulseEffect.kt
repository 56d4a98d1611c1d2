/*
 * Runs one of two suspending actions, chosen by mode, and must be called from a coroutine. Mode 0
 * needs animatable to be non-null. Any other mode needs listState, and also holder when animate is
 * true; a missing one throws through !!.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

// Helper Effect for Pulse and Scroll logic
internal class ScrollPulseEffect(
    private val mode: Int, // 0 for Pulse, 1 for Scroll
    private val targetIndex: Int = 0,
    private val animate: Boolean = false,
    // Nullable dependencies for specific modes
    private val listState: LazyListState? = null,
    private val holder: MutableState<Boolean>? = null,
    private val animatable: Animatable<Float, AnimationVector1D>? = null
) {
    suspend fun run() {
        if (mode == 0) {
            // Pulse Logic
            animatable!!.animateTo(5f)
            // animateTo suspends until it finishes, so the spring back starts only after the value
            // reaches 5. A damping ratio of 0.4 lets it swing past 0 before settling.
            animatable.animateTo(
                0f,
                spring(
                    dampingRatio = 0.4f, stiffness = 200f
                )
            )
        } else {
            // Scroll Logic
            if (targetIndex > -1) {
                // Reached only when targetIndex is 0 or more; a negative index skips scrolling.
                if (animate) {
                    // The holder flag is set before the scroll starts and is not cleared
                    // afterwards in this method.
                    holder!!.value = true
                    listState!!.animateScrollToItem(targetIndex)
                } else {
                    listState!!.scrollToItem(targetIndex)
                }
            }
        }
    }
}
