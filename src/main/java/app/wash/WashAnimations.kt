/*
 * Picks the Lottie animation for a wash progress state from fixed takt-wash animation states. The
 * starting and inProgress states share the SOAP animation. Any state not matched, such as unknown
 * or closed, gets params built from two empty strings and false instead of a named animation.
 */
package app.wash

import app.animation.LottieAnimationParams
import dk.brarono.feature.common.station.popover.wash.TaktWashAnimationState
import torsaria.flowcomponents.station.wash.WashProgress

object WashAnimations {

    fun animationParamsFor(state: WashProgress.State): LottieAnimationParams {
        return when (state) {
            WashProgress.State.ready -> {
                TaktWashAnimationState.ARROW.animationParams
            }
            WashProgress.State.starting -> {
                TaktWashAnimationState.SOAP.animationParams
            }
            WashProgress.State.inProgress -> {
                TaktWashAnimationState.SOAP.animationParams
            }
            WashProgress.State.complete -> {
                TaktWashAnimationState.ARROW2.animationParams
            }
            WashProgress.State.washCompleteAwaitingReceipt -> {
                TaktWashAnimationState.DRY.animationParams
            }
            WashProgress.State.busy -> {
                TaktWashAnimationState.GATE_INTRO.animationParams
            }
            else -> {
                // Reached for every WashProgress.State not listed above.
                LottieAnimationParams("", "", false)
            }
        }
    }
}
