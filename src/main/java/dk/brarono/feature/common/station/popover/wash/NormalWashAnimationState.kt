/*
 * Defines two segments of the normal wash animation, each bounded by frame markers. Loop repeats
 * without end between its markers, and Finishing plays its outro once with no next segment.
 */
package dk.brarono.feature.common.station.popover.wash

import app.animation.LottieAnimationParams

enum class NormalWashAnimationState(val animationParams: LottieAnimationParams) {
    Loop(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_loop",
            maxFrameMarker = "animation_loop_end",
            infiniteLoop = true,
        ),
    ),
    Finishing(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_outro",
            maxFrameMarker = "animation_outro_end",
            infiniteLoop = false,
        ),
    )
}
