/*
 * Turns a view animation's lifecycle callbacks into updates of a shared state field and playing
 * and looping flags, with the mode fixed at construction. Start and repeat act the same in every
 * mode: start stores a slide state and repeat stores a repeated state. Only the end callback
 * depends on the mode.
 */
package app.animation

import android.view.animation.Animation
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class FrameTransitionListener(
    private val state: ObservableField<AnimationWrapper>,
    private val isPlaying: ObservableBoolean,
    private val isLooping: ObservableBoolean,
    private val mode: Int,
) : Animation.AnimationListener {

    /**
     * Both branches store an ended state and clear isPlaying. Mode 0 clears isLooping, and any
     * other mode sets it to true.
     */
    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            0 -> {
                state.set(EndedAnimation(animation))
                isPlaying.set(false)
                isLooping.set(false)
            }
            else -> {
                state.set(EndedAnimation(animation))
                isPlaying.set(false)
                isLooping.set(true)
            }
        }
    }

    /**
     * The repeated state is built with null, not with the animation passed in, so observers cannot
     * reach it from this state.
     */
    override fun onAnimationRepeat(animation: Animation) {
        when (mode) {
            0 -> {
                state.set(RepeatedAnimation(null))
            }
            else -> {
                state.set(RepeatedAnimation(null))
            }
        }
    }

    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            0 -> {
                state.set(SlideAnimation(animation))
            }
            else -> {
                state.set(SlideAnimation(animation))
            }
        }
    }
}
