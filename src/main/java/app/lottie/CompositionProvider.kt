package app.lottie

import androidx.compose.runtime.State
import com.airbnb.lottie.i

/**
 * A Lottie composition that may still be loading: value stays null until it has loaded.
 */
interface CompositionProvider : State<i?>
