/*
 * Names the progress screen's animations; EVProgressFlow picks one per page state, and
 * ProgressAnimationQueue keeps one playing and one waiting.
 */
package dk.brarono.evcharging.home.feature.charging_flow.progress

import animation2.AnimationSequence
import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams

/**
 * The animation sections of the home-charging progress screen, each an intro, loop and outro of
 * EVChargingAnimationParams (the opening and closing sections play a single clip).
 */
enum class ProgressAnimation(val animation: AnimationSequence) {
    /**
     * Only an intro clip; the queue starts here, in its outro phase, showing this clip.
     */
    INTRO(AnimationSequence(EVChargingAnimationParams.INTRO.animationParams, null, null)),
    /**
     * Queued for every pending state, and waiting in the queue from the start.
     */
    AWAITING_PLUGIN(
        AnimationSequence(
            EVChargingAnimationParams.AWAITING_PLUGIN_INTRO.animationParams,
            EVChargingAnimationParams.AWAITING_PLUGIN_LOOP.animationParams,
            EVChargingAnimationParams.AWAITING_PLUGIN_OUTRO.animationParams
        )
    ),
    /**
     * Queued when a stop request is sent.
     */
    LOAD_SPINNER(
        AnimationSequence(
            EVChargingAnimationParams.LOAD_SPINNER_INTRO.animationParams,
            EVChargingAnimationParams.LOAD_SPINNER_LOOP.animationParams,
            EVChargingAnimationParams.LOAD_SPINNER_OUTRO.animationParams
        )
    ),
    /**
     * Queued for the charging state.
     */
    CHARGING(
        AnimationSequence(
            EVChargingAnimationParams.CHARGING_INTRO.animationParams,
            EVChargingAnimationParams.CHARGING_LOOP.animationParams,
            EVChargingAnimationParams.CHARGING_OUTRO.animationParams
        )
    ),
    /**
     * Any page state not matched by the other branches, such as a failed stop.
     */
    ERROR(
        AnimationSequence(
            EVChargingAnimationParams.ERROR_INTRO.animationParams,
            EVChargingAnimationParams.ERROR_LOOP.animationParams,
            EVChargingAnimationParams.ERROR_OUTRO.animationParams
        )
    ),
    /**
     * Queued for suspended charging.
     */
    FULL(
        AnimationSequence(
            EVChargingAnimationParams.FULL_INTRO.animationParams,
            EVChargingAnimationParams.FULL_LOOP.animationParams,
            EVChargingAnimationParams.FULL_OUTRO.animationParams
        )
    ),
    /**
     * Completed and receipt states; like INTRO, it has only an intro clip.
     */
    OUTRO(AnimationSequence(EVChargingAnimationParams.OUTRO.animationParams, null, null))
}
