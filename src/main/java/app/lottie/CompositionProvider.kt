package app.lottie

import androidx.compose.runtime.State
import com.airbnb.lottie.LottieComposition

/**
 * A Lottie composition that may still be loading: value stays null until it has loaded.
 */
interface CompositionProvider : State<LottieComposition?>
