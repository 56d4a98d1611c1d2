/*
 * Reacts to an animation ending by clearing the view animator's listener, hiding the view when
 * type is 0, then calling the completion callback; start, cancel and repeat events are ignored.
 */
package animation

import android.animation.Animator
import android.view.View
import completion.CompletionCallback

class AnimationEndListener(
    private val view: View,
    private val onCompleted: CompletionCallback,
    private val type: Int,
) : Animator.AnimatorListener {


    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(p0: Animator) {

        when (type) {

            // Type 0 also hides the view once the animation has ended
            0 -> {


                // The listener is cleared before anything else so that later animate() calls on
                // this view do not reuse this listener.
                view.animate().setListener(null)
                view.visibility = View.INVISIBLE
                onCompleted.onComplete()

            }
            else -> {

                view.animate().setListener(null)
                onCompleted.onComplete()

            }
        }
    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationRepeat(p0: Animator) {
    }
}
