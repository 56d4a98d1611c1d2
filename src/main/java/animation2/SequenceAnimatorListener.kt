/*
 * Routes animator callbacks by kind: with 0, target is cast to AnimationSequencer and advanced on
 * each repeat and end, and otherwise target is cast to SliderView and its _animating flag cleared
 * on end. A target of the wrong type throws ClassCastException.
 */
package animation2

import android.animation.Animator

import dk.brarono.feature.common.ui.view.SliderView

class SequenceAnimatorListener(
    val target: Any,
    val kind: Int,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0 ->
                (target as AnimationSequencer).advance()
            else -> {
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 ->
                (target as AnimationSequencer).advance()
            else ->
                (target as SliderView)._animating = false

        }
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
