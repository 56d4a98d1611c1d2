package app.lottie

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation

/**
 * The app's two ways of showing a Lottie animation: one that plays by itself, and one whose frame
 * follows a progress value.
 */
object n {
    /** Plays [composition] [iterations] times as soon as it is shown. */
    @Composable
    fun a(
        composition: LottieComposition?,
        modifier: Modifier = Modifier,
        restartOnPlay: Boolean = true,
        iterations: Int = 1,
        contentScale: ContentScale = ContentScale.Fit,
    ) {
        LottieAnimation(
            composition = composition,
            modifier = modifier,
            restartOnPlay = restartOnPlay,
            iterations = iterations,
            contentScale = contentScale,
        )
    }

    /**
     * Shows the frame of [composition] at [progress] (0 to 1), read when drawing. The frame follows
     * [progress] alone, so [restartOnPlay] (kept for the callers that pass it) changes nothing.
     */
    @Composable
    fun b(
        composition: LottieComposition?,
        progress: () -> Float,
        modifier: Modifier = Modifier,
        @Suppress("UNUSED_PARAMETER") restartOnPlay: Boolean = true,
        contentScale: ContentScale = ContentScale.Fit,
    ) {
        LottieAnimation(
            composition = composition,
            progress = progress,
            modifier = modifier,
            contentScale = contentScale,
        )
    }
}
