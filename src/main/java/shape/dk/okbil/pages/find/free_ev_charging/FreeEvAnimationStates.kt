/*
 * Names segments of a Lottie animation by start and end frame markers plus looping behaviour.
 * Intro entries chain into a follow-up segment through next, so SpinnerIntro hands over to
 * SpinnerLoop and ChargeIntro to ChargeLoop.
 */
package shape.dk.okbil.pages.find.free_ev_charging

import app.animation.LottieAnimationParams

enum class FreeEvAnimationStates(val animationParams: LottieAnimationParams) {
    Intro(
        LottieAnimationParams(
            minFrameMarker = "intro_start",
            maxFrameMarker = "intro_end",
            infiniteLoop = false
        )
    ),
    /**
     * Declared before SpinnerIntro because enum entries are built in order and SpinnerIntro reads
     * this entry's params while being constructed. It repeats a fixed ten times rather than
     * looping forever.
     */
    SpinnerLoop(
        LottieAnimationParams(
            minFrameMarker = "spinner_loop_start",
            maxFrameMarker = "spinner_loop_end",
            infiniteLoop = false,
            loopCount = 10
        )
    ),
    SpinnerIntro(
        LottieAnimationParams(
            minFrameMarker = "spinner_intro_start",
            maxFrameMarker = "spinner_intro_end",
            infiniteLoop = false,
            next = SpinnerLoop.animationParams
        )
    ),
    /**
     * Must stay above ChargeIntro for the same ordering reason, since ChargeIntro reads these
     * params as its next segment.
     */
    ChargeLoop(
        LottieAnimationParams(
            minFrameMarker = "charge_loop_start",
            maxFrameMarker = "charge_loop_end",
            infiniteLoop = true
        )
    ),
    ChargeIntro(
        LottieAnimationParams(
            minFrameMarker = "charge_intro_start",
            maxFrameMarker = "charge_intro_end",
            infiniteLoop = false,
            next = ChargeLoop.animationParams
        )
    ),
    Loop(LottieAnimationParams(
        minFrameMarker = "loop",
        maxFrameMarker = "loop_end",
        infiniteLoop = true
        )
    )
}
