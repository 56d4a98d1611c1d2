package app.animation

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies each animated value to view; kind 1 animates its height (an expanding or collapsing
 * section).
 */
class ViewUpdateListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }
}
