package app.ui.compose3

import androidx.compose.runtime.MutableState
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieClipSpec

/**
 * Drives a Lottie composition from inside a LaunchedEffect.
 *
 * When [hasPlayed] is false:
 *  - If [repeat]: plays the whole composition once, then sets [hasPlayed] to true.
 *  - Otherwise: snaps the animation to its first frame.
 *
 * When [hasPlayed] is true, the animation is snapped to the "Loop_end" marker, or to the end
 * when that marker is missing.
 *
 * Afterwards, if both the "Loop_start" and "Loop_end" markers exist, the section between them is
 * played over and over for as long as [repeat] is true; the caller stops it by cancelling the
 * coroutine.
 */
suspend fun LottieLoopEffect(
    composition: LottieComposition,
    repeat: Boolean,
    animatable: LottieAnimatable,
    hasPlayed: MutableState<Boolean>,
) {
    val loopStartMarker = composition.getMarker("Loop_start")
    val loopEndMarker = composition.getMarker("Loop_end")

    if (!hasPlayed.value) {
        if (repeat) {
            // hasPlayed is set only after the full play returns, so a play cut short by
            // cancellation runs again from the start next time.
            animatable.animate(composition)
            hasPlayed.value = true
        } else {
            // Without repeat the loop below is skipped, so the page stays on frame 0.
            animatable.snapTo(composition, 0f)
        }
    } else {
        // Already played once: jump straight to the "Loop_end" marker frame.
        val loopEndProgress = loopEndMarker?.let { marker ->
            (marker.startFrame - composition.startFrame) /
                (composition.endFrame - composition.startFrame)
        } ?: 1f
        // Example: frames 0 to 120 with Loop_end at frame 90 give progress 0.75.
        animatable.snapTo(composition, loopEndProgress)
    }

    // Looping needs both markers.
    if (loopStartMarker == null || loopEndMarker == null) return
    // repeat never changes inside this function, so only cancellation of the coroutine ends the
    // loop.
    while (repeat) {
        animatable.animate(
            composition,
            clipSpec = LottieClipSpec.Markers("Loop_start", "Loop_end", true),
        )
    }
}
