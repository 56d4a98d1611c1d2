/*
 * Defines the takt wash animation as named segments bounded by frame markers. A segment that plays
 * once may name a next segment through another entry's params. This forms chains such as
 * GATE_INTRO to GATE_CLOCK, GATE_CLOCK_OUTRO to GATE2 to ARROW to ARROW_LOOP, SOAP to SOAP_LOOP,
 * ARROW2 to ARROW2_LOOP, and DRY to DRY_LOOP to OUTRO. Entries are built in declaration order, so
 * a target must be declared above any entry that references it. Referencing a later entry would
 * read it before it exists and fail when the enum loads.
 */
package dk.brarono.feature.common.station.popover.wash

import app.animation.LottieAnimationParams

enum class TaktWashAnimationState(val animationParams: LottieAnimationParams) {
    /**
     * The start and end markers are the same, so this segment spans a single marker position and
     * has no next.
     */
    GATE_START(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_gate",
            maxFrameMarker = "animation_gate",
            infiniteLoop = false,
        ),
    ),

    SOAP_LOOP(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_soap_loop",
            maxFrameMarker = "animation_soap_loop_end",
            infiniteLoop = true,
        ),
    ),

    SOAP(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_soap",
            maxFrameMarker = "animation_soap_end",
            infiniteLoop = false,
            next = SOAP_LOOP.animationParams,
        ),
    ),

    ARROW2_LOOP(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_arrow2_loop",
            maxFrameMarker = "animation_arrow2_loop_end",
            infiniteLoop = true,
        ),
    ),

    ARROW_LOOP(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_arrow1_loop",
            maxFrameMarker = "animation_arrow1_loop_end",
            infiniteLoop = true,
        ),
    ),

    ARROW(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_arrow1",
            maxFrameMarker = "animation_arrow1_end",
            infiniteLoop = false,
            next = ARROW_LOOP.animationParams,
        ),
    ),

    ARROW2(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_arrow2",
            maxFrameMarker = "animation_arrow2_end",
            infiniteLoop = false,
            next = ARROW2_LOOP.animationParams,
        ),
    ),

    OUTRO(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_dry_outro",
            maxFrameMarker = "animation_dry_outro_end",
            infiniteLoop = false,
        ),
    ),

    /**
     * This segment is not infinite but repeats a fixed 72 times before handing over to OUTRO.
     */
    DRY_LOOP(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_dry_loop",
            maxFrameMarker = "animation_dry_loop_end",
            infiniteLoop = false,
            loopCount = 72,
            next = OUTRO.animationParams,
        ),
    ),

    DRY(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_dry",
            maxFrameMarker = "animation_dry_end",
            infiniteLoop = false,
            next = DRY_LOOP.animationParams,
        ),
    ),

    // When the "Error" state is entered

    ERROR(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_arrow1_loop_end",
            maxFrameMarker = "animation_arrow1_loop_end",
            infiniteLoop = true,
        )

    ),

    /**
     * This shares its start marker with GATE_START but runs on to gate_end and continues into the
     * ARROW chain.
     */
    GATE2(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_gate",
            maxFrameMarker = "animation_gate_end",
            infiniteLoop = false,
            next = ARROW.animationParams,
        ),
    ),

    GATE_CLOCK(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_clock",
            maxFrameMarker = "animation_clock_end",
            infiniteLoop = true,
        ),
    ),

    GATE_INTRO(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_gate_intro",
            maxFrameMarker = "animation_gate_intro_end",
            infiniteLoop = false,
            next = GATE_CLOCK.animationParams,
        ),
    ),

    /**
     * GATE_CLOCK loops without end and has no next of its own, so this entry is the one linking
     * from the clock onward into GATE2 and the arrows.
     */
    GATE_CLOCK_OUTRO(
        animationParams = LottieAnimationParams(
            minFrameMarker = "animation_clock_outro",
            maxFrameMarker = "animation_clock_outro_end",
            infiniteLoop = false,
            next = GATE2.animationParams,
        ),
    ),
}
