package app.lottie

import com.airbnb.lottie.compose.LottieCompositionSpec

/** An animation loaded from a raw resource (Lottie's RawRes spec, under the shrunk name the code calls). */
typealias v_2 = LottieCompositionSpec.RawRes
