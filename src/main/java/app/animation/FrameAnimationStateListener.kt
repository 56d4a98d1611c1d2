/*
 * Turns a view animation's start, repeat and end callbacks into updates of shared observable
 * fields: a state object wrapping the animation, plus repeating, running and ended flags. Two
 * constructors take the same four fields with the first two swapped. The argument order picks the
 * constructor, and the constructor picks the mode: the primary one leaves mode at 1, the secondary
 * sets 0. Mode 0 reports fade and then finished states and clears running on end. Mode 1 reports
 * slide and then ended states and sets running on start.
 */
package app.animation

import android.view.animation.Animation
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class FrameAnimationStateListener(
    private val state: ObservableField<Any>,
    private val isRepeating: ObservableBoolean,
    private val isRunning: ObservableBoolean,
    private val isEnded: ObservableBoolean,
) : Animation.AnimationListener {

    // Chooses which set of state transitions is applied; 0 when built with the secondary constructor
    private var mode = 1

    /**
     * Its first parameter is the ObservableBoolean, so a call passing the boolean before the state
     * field lands here and switches to mode 0.
     */
    constructor(
        isRepeating: ObservableBoolean,
        state: ObservableField<Any>,
        isRunning: ObservableBoolean,
        isEnded: ObservableBoolean,
    ) : this(state, isRepeating, isRunning, isEnded) {
        mode = 0
    }

    /**
     * In mode 1 only the state and isEnded change here, so isRunning keeps the true set at start.
     */
    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            0 -> {
                state.set(FinishedAnimation(animation))
                isRunning.set(false)
                isEnded.set(false)
            }
            else -> {
                state.set(EndedAnimation(animation))
                isEnded.set(false)
            }
        }
    }

    /**
     * Each mode stores the same state type on repeat as on start, so observers see no difference
     * between a fresh start and a repeat.
     */
    override fun onAnimationRepeat(animation: Animation) {
        when (mode) {
            0 -> {
                isRepeating.set(false)
                state.set(FadeAnimation(animation))
            }
            else -> {
                isRepeating.set(false)
                state.set(SlideAnimation(animation))
            }
        }
    }

    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            0 -> {
                isRepeating.set(false)
                state.set(FadeAnimation(animation))
            }
            else -> {
                state.set(SlideAnimation(animation))
                isRepeating.set(false)
                isRunning.set(true)
            }
        }
    }
}
