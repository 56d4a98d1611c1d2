/*
 * Animates a shared progress value in place, choosing duration and easing by index. Indexes 0, 1
 * and 2 drive it to 1 with a 500 ms tween using the default easing, and index 3 drives it to 1 in
 * 300 ms with linear easing. Any other index drives it back to 0 in 200 ms.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

/**
 * Suspends until the tween ends; cancelling the caller's coroutine stops it partway.
 */
suspend fun PricingBarAnimationEffect(index: Int, progress: Animatable<Float, AnimationVector1D>) {
    when (index) {
        0 -> progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 500
            )
        )
        1 -> {
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 500
                )
            )
        }
        2 -> {
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 500
                )
            )
        }
        3 -> {
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing
                )
            )
        }
        else -> {
            // Negative indexes and those above 3 land here; for example, index 4 returns progress
            // to 0.
            progress.animateTo(
                targetValue = 0f,
                animationSpec = tween(
                    durationMillis = 200,
                    easing = LinearEasing
                )
            )
        }
    }
}
