package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.runtime.Composable
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState

/**
 * The progress of a Lottie animation as it plays; the app's own helper, placed in this package by
 * the shrinker.
 */
object ff_2 {
    /**
     * The animation's progress (0 to 1) while [isPlaying], within [clipSpec], repeated
     * [iterations] times; [cancellationBehavior] says what happens when playing stops mid-way.
     */
    @Composable
    fun a(
        composition: LottieComposition?,
        isPlaying: Boolean = true,
        clipSpec: LottieClipSpec? = null,
        iterations: Int = 1,
        cancellationBehavior: LottieCancellationBehavior = LottieCancellationBehavior.Immediately,
    ): LottieAnimationState = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying,
        clipSpec = clipSpec,
        iterations = iterations,
        cancellationBehavior = cancellationBehavior,
    )
}
