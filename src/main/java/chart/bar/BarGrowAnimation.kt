/*
 * Wraps an Animatable so that calling the instance suspends while it tweens to 1 over 500 ms.
 */
package chart.bar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

class BarGrowAnimation(val animatable: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        animatable.animateTo(1f, TweenSpec(500))
    }
}
