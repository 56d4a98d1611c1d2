/*
 * Gives each of three pump animation phases the pair of Lottie frame markers it plays between.
 * Intro and Outro play their range once and stop at the end marker.
 */
package dk.brarono.feature.common.station.popover.fuel

import app.animation.LottieAnimationParams

enum class PumpProgressAnimationState(val animationParams: LottieAnimationParams) {
    Intro(
        LottieAnimationParams(
            minFrameMarker = "animation_intro",
            maxFrameMarker = "animation_intro_end",
            infiniteLoop = false
        )
    ),
    /**
     * Loop is the only phase with infiniteLoop set, so it replays its marker range repeatedly.
     */
    Loop(
        LottieAnimationParams(
            minFrameMarker = "animation_loop",
            maxFrameMarker = "animation_loop_end",
            infiniteLoop = true
        )
    ),
    Outro(
        LottieAnimationParams(
            minFrameMarker = "animation_outro",
            maxFrameMarker = "animation_outro_end",
            infiniteLoop = false
        )
    )
}
