/*
 * Names three animation phases, INTRO, LOOP and OUTRO, with no attached data.
 */
package dk.brarono.evcharging.shared.feature

enum class AnimationSequenceStates {
    INTRO,
    LOOP,
    OUTRO
}
