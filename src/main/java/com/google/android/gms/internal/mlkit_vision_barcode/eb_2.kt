package com.google.android.gms.internal.mlkit_vision_barcode

import animation2.AnimationSequence
import app.animation.LottieAnimationParams
import dk.brarono.evcharging.shared.feature.AnimationSequenceStates

/**
 * Steps through the phases of an animation sequence (intro, loop, outro); the app's own helper,
 * placed in this package by the shrinker.
 */
object eb_2 {
    /**
     * The phase after [state] when no other animation is waiting: the intro goes on to the loop,
     * the loop repeats, and after the outro the sequence starts again from its intro.
     */
    @JvmStatic
    fun a(state: AnimationSequenceStates): AnimationSequenceStates = when (state) {
        AnimationSequenceStates.INTRO -> AnimationSequenceStates.LOOP
        AnimationSequenceStates.LOOP -> AnimationSequenceStates.LOOP
        AnimationSequenceStates.OUTRO -> AnimationSequenceStates.INTRO
    }

    /**
     * What [sequence] plays in [state]. A sequence without a loop keeps showing its intro there,
     * and one without an outro ends on its loop (or intro).
     */
    @JvmStatic
    fun b(sequence: AnimationSequence, state: AnimationSequenceStates): LottieAnimationParams = when (state) {
        AnimationSequenceStates.INTRO -> sequence.intro
        AnimationSequenceStates.LOOP -> sequence.loop ?: sequence.intro
        AnimationSequenceStates.OUTRO -> sequence.outro ?: sequence.loop ?: sequence.intro
    }
}
