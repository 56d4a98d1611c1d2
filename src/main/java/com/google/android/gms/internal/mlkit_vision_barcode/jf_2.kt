package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * The app's own Lottie helper (placed in this package by the shrinker).
 */
object jf_2 {
    /** Loads the animation of [spec] once per composition; its value is null until loaded. */
    @JvmStatic
    @Composable
    fun c(spec: LottieCompositionSpec): LottieCompositionResult = rememberLottieComposition(spec)
}
