/*
 * Steps an animation through states that each have intro, loop and outro phases, with the listener
 * held in animationCallback calling advance whenever a clip repeats or ends. A queued state takes
 * over only once the current state is in its outro phase, and each step publishes new params
 * through the observable animationParams. Reaching the outro state ends the sequence through
 * onFinished.
 */
package animation2

import androidx.databinding.ObservableField

import com.google.android.gms.internal.mlkit_vision_barcode.eb_2

import app.jalvanor.PointOfInterestType

import dk.brarono.evcharging.shared.feature.AnimationSequenceStates
import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams

class AnimationSequencer {
    /**
     * With a state queued and the phase at OUTRO, the first advance moves straight to
     * AwaitingPluginAnimationState in its INTRO phase.
     */
    var nextState: PointOfInterestType? = AwaitingPluginAnimationState.instance
    var currentState: PointOfInterestType = IntroAnimationState.instance

    fun queueState(state: PointOfInterestType) {
        // A later call replaces any pending state, and queueing the current state is ignored.
        if (currentState != state) nextState = state
    }

    var stopRequested: Boolean = false
    var onFinished: (() -> Unit)? = null

    var sequenceStates = AnimationSequenceStates.OUTRO
    val animationParams =
        ObservableField(EVChargingAnimationParams.INTRO.animationParams)
    val animationCallback = ObservableField(SequenceAnimatorListener(this, 0))

    fun advance() {
        // Checked first, so every advance in this state calls onFinished again and sets no params.
        if (currentState == OutroAnimationState.instance) {
            /** end animation */
            onFinished?.invoke()
            return
        }
        // A stop request acts only from the full state, by queueing the outro.
        if (currentState == FullAnimationState.instance && stopRequested) {
            queueState(OutroAnimationState.instance)
        }

        if (nextState != null) {
            // With a state pending, INTRO and LOOP both jump to the current state's OUTRO phase,
            // and only the OUTRO branch swaps in the pending state.
            when (sequenceStates) {
                AnimationSequenceStates.INTRO -> {
                    sequenceStates = AnimationSequenceStates.OUTRO
                    animationParams.set(
                        eb_2.b(
                            currentState.style as AnimationSequence,
                            sequenceStates
                        )
                    )
                }
                AnimationSequenceStates.LOOP -> {
                    sequenceStates = AnimationSequenceStates.OUTRO
                    animationParams.set(
                        eb_2.b(
                            currentState.style as AnimationSequence,
                            sequenceStates
                        )
                    )
                }
                AnimationSequenceStates.OUTRO -> {
                    currentState = nextState!!
                    nextState = null
                    sequenceStates = AnimationSequenceStates.INTRO
                    animationParams.set(
                        eb_2.b(
                            currentState.style as AnimationSequence,
                            sequenceStates
                        )
                    )
                }
            }
        } else {
            sequenceStates = eb_2.a(sequenceStates)
            animationParams.set(
                eb_2.b(
                    currentState.style as AnimationSequence,
                    sequenceStates
                )
            )
        }
    }
}
