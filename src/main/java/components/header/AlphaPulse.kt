/*
 * Fades an animated alpha value up to fully opaque after a wait that is longer when the visibility
 * state is true.
 */
package components.header

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State

import kotlinx.coroutines.delay

class AlphaPulse(
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val isVisible: State<Boolean>,
    private val easing: Easing,
) {
    suspend fun play() {
        delay(500L)
        // Visibility is read once, after the first delay, so the total wait is 800 ms or 500 ms.
        if (isVisible.value) {
            delay(300L)
        }
        alpha.animateTo(1f, tween(durationMillis = 500, easing = easing))
    }
}
