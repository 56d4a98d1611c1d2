package dk.brarono.feature.common.station.popover.fuel

import app.animation.LottieAnimationParams

/**
 * Each state names a start and end segment; only Loop repeats.
 */
enum class PumpProgressAnimationState(val animationParams: LottieAnimationParams) {
    Intro(
        LottieAnimationParams(
            start = "animation_intro",
            end = "animation_intro_end",
            repeat = false
        )
    ),
    Loop(
        LottieAnimationParams(
            start = "animation_loop",
            end = "animation_loop_end",
            repeat = true
        )
    ),
    Outro(
        LottieAnimationParams(
            start = "animation_outro",
            end = "animation_outro_end",
            repeat = false
        )
    )
}
