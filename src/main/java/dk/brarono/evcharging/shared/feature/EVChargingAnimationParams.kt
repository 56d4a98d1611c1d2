/*
 * Binds each animation phase to a LottieAnimationParams built from a name ending in _start, a
 * matching name ending in _end, and a boolean. Apart from the standalone INTRO and OUTRO, the
 * entries form six groups of intro, loop and outro whose names share a number from 1 to 6; for
 * example, the CHARGING_ entries use animation_3_ names. Only the six LOOP entries pass true, and
 * all others pass false.
 */
package dk.brarono.evcharging.shared.feature

import app.animation.LottieAnimationParams

enum class EVChargingAnimationParams(val animationParams: LottieAnimationParams) {

    /**
     * INTRO and OUTRO use unnumbered names, so they belong to none of the six groups.
     */
    INTRO(LottieAnimationParams("intro_start", "intro_end", false)),

    AWAITING_PLUGIN_INTRO(LottieAnimationParams("animation_1_intro_start", "animation_1_intro_end", false)),
    AWAITING_PLUGIN_LOOP(LottieAnimationParams("animation_1_loop_start", "animation_1_loop_end", true)),
    AWAITING_PLUGIN_OUTRO(LottieAnimationParams("animation_1_outro_start", "animation_1_outro_end", false)),

    LOAD_SPINNER_INTRO(LottieAnimationParams("animation_2_intro_start", "animation_2_intro_end", false)),
    LOAD_SPINNER_LOOP(LottieAnimationParams("animation_2_loop_start", "animation_2_loop_end", true)),
    LOAD_SPINNER_OUTRO(LottieAnimationParams("animation_2_outro_start", "animation_2_outro_end", false)),

    CHARGING_INTRO(LottieAnimationParams("animation_3_intro_start", "animation_3_intro_end", false)),
    CHARGING_LOOP(LottieAnimationParams("animation_3_loop_start", "animation_3_loop_end", true)),
    CHARGING_OUTRO(LottieAnimationParams("animation_3_outro_start", "animation_3_outro_end", false)),

    ERROR_INTRO(LottieAnimationParams("animation_4_intro_start", "animation_4_intro_end", false)),
    ERROR_LOOP(LottieAnimationParams("animation_4_loop_start", "animation_4_loop_end", true)),
    ERROR_OUTRO(LottieAnimationParams("animation_4_outro_start", "animation_4_outro_end", false)),

    FULL_INTRO(LottieAnimationParams("animation_5_intro_start", "animation_5_intro_end", false)),
    FULL_LOOP(LottieAnimationParams("animation_5_loop_start", "animation_5_loop_end", true)),
    FULL_OUTRO(LottieAnimationParams("animation_5_outro_start", "animation_5_outro_end", false)),

    TIME_OUT_INTRO(LottieAnimationParams("animation_6_intro_start", "animation_6_intro_end", false)),
    TIME_OUT_LOOP(LottieAnimationParams("animation_6_loop_start", "animation_6_loop_end", true)),
    TIME_OUT_OUTRO(LottieAnimationParams("animation_6_outro_start", "animation_6_outro_end", false)),

    /**
     * The semicolon closes the entry list; Kotlin requires it because a class body, here the
     * companion object, follows the entries.
     */
    OUTRO(LottieAnimationParams("outro_start", "outro_end", false));

    companion object

}
