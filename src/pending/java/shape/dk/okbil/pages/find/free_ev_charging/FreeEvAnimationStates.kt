package shape.dk.okbil.pages.find.free_ev_charging

import app.animation.LottieAnimationParams

/**
 * Marker names must match markers in the Lottie composition.
 */
enum class FreeEvAnimationStates(val animationParams: LottieAnimationParams) {
    Intro(
        LottieAnimationParams(
            markerStart = "intro_start",
            markerEnd = "intro_end",
            loop = false
        )
    ),
    SpinnerLoop(
        LottieAnimationParams(
            markerStart = "spinner_loop_start",
            markerEnd = "spinner_loop_end",
            loop = false,
            maxLoopCount = 10
        )
    ),
    /**
     * SpinnerLoop must stay declared above this entry. Enum entries are built in order, so reading
     * a later entry here would fail during class initialisation.
     */
    SpinnerIntro(
        LottieAnimationParams(
            markerStart = "spinner_intro_start",
            markerEnd = "spinner_intro_end",
            loop = false,
            next = SpinnerLoop.animationParams
        )
    ),
    ChargeLoop(
        LottieAnimationParams(
            markerStart = "charge_loop_start",
            markerEnd = "charge_loop_end",
            loop = true
        )
    ),
    /**
     * The same ordering rule as SpinnerIntro applies here: ChargeLoop must come before this entry.
     */
    ChargeIntro(
        LottieAnimationParams(
            markerStart = "charge_intro_start",
            markerEnd = "charge_intro_end",
            loop = false,
            next = ChargeLoop.animationParams
        )
    ),
    Loop(LottieAnimationParams(
        markerStart = "loop",
        markerEnd = "loop_end",
        loop = true
        )
    )
}
