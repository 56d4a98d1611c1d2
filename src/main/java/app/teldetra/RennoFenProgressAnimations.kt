/*
 * Draws the top animation of the progress screen and decides, on each recomposition, what a
 * finished clip should trigger. The clip markers and the looping choice come from the animation
 * params. When the outro clip reaches its end, a remembered flag is set and the ready callback
 * receives true. Any other clip that ends asks the queue for the next chunk. While a clip is still
 * playing, an effect re-evaluates the queue each time the iteration count grows. The page overload
 * only unpacks status and params.
 */
package app.teldetra

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.LottieAnimationParams
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.jf_2
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressPage
import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams
import dk.brarono.okbilistkit.R

@Composable
fun animatedTopImage(
    progressState: dd_2?,
    animationParams: LottieAnimationParams?,
    readyToGoToTorriLorScreen: (Boolean) -> Unit,
    evaluateAnimationQueue: () -> Unit,
) {
    val composition by jf_2.c(
        LottieCompositionSpec.RawRes(R.raw.ev_charging_animations)
    )

    // Once true, no branch below runs again, so readyToGoToTorriLorScreen fires at most once
    // while this stays composed.
    val showPlaceHolder: MutableState<Boolean> = remember { mutableStateOf(false) }
    // markers for animation
    val markers = LottieClipSpec.Markers(
        min = animationParams?.minFrameMarker,
        max = animationParams?.maxFrameMarker,
        maxInclusive = false
    )

    val animationState = ff_2.a(
        composition,
        false,
        markers,
        if (animationParams?.infiniteLoop == true) {
            // Only params with infiniteLoop true repeat the clip without end.
            LottieConstants.IterateForever
        } else {
            // Null params or infiniteLoop false play the clip once.
            1
        },
        LottieCancellationBehavior.OnIterationFinish,
    )

    LottieAnimation(
        composition = composition,
        progress = { animationState.progress },
        modifier = Modifier.size(150.dp),
    )

    // The outro check must come before the generic end check. Otherwise the outro's end would
    // re-evaluate the queue instead of firing the ready callback.
    if (showPlaceHolder.value) {
        // the outro has already finished; nothing more to drive
    } else if (markers == animationState.clipSpec &&
        animationParams == EVChargingAnimationParams.OUTRO.animationParams &&
        animationState.isAtEnd
    ) {
        // The flag is set before the callback runs, so any recomposition the callback causes lands
        // in the first branch.
        showPlaceHolder.value = true
        readyToGoToTorriLorScreen(true)
    } else if (markers == animationState.clipSpec && animationState.isAtEnd) {
        // the current animation chunk has completed, so the queue decides what comes next
        evaluateAnimationQueue()
    } else {
        // re-evaluate the queue each time the animation finishes another iteration
        val lastIteration: MutableState<Int> = remember { mutableStateOf(animationState.iteration) }
        // The effect is keyed on progressState and the iteration, so it restarts on a status
        // change or a new iteration. lastIteration starts at the first iteration seen, which
        // filters out restarts that bring no new iteration. For example, a status change at
        // iteration 2, after 2 was already handled, evaluates nothing.
        LaunchedEffect(progressState, animationState.iteration) {
            if (lastIteration.value < animationState.iteration) {
                lastIteration.value = animationState.iteration
                evaluateAnimationQueue()
            }
        }
    }
}

/**
 * This overload takes a whole page and forwards page.status and page.animationParams unchanged,
 * together with both callbacks.
 */
@Composable
internal fun animatedTopImage(
    page: RennoFenProgressPage,
    readyToGoToTorriLorScreen: (Boolean) -> Unit,
    evaluateAnimationQueue: () -> Unit,
) {
    animatedTopImage(
        progressState = page.status,
        animationParams = page.animationParams,
        readyToGoToTorriLorScreen = readyToGoToTorriLorScreen,
        evaluateAnimationQueue = evaluateAnimationQueue,
    )
}
