package ui.animation

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * Animation listener that updates the visibility of a view when the animation ends
 */
class VisibilityAnimationListener(
    private val view: View,//the mode selecting the visibility change after animation completes
    private val mode: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        //ignored
    }

    /**
     * Mode 0 and 1 cast the view to RelativeLayout and any other mode casts it to ImageView, so a
     * mismatched view throws ClassCastException when the animation ends.
     */
    override fun onAnimationEnd(animation: Animation) {
        // 0 hides the layout, 1 shows the layout, any other mode shows the image
        when (mode) {
            0 -> (view as RelativeLayout).visibility = View.INVISIBLE
            1 -> (view as RelativeLayout).visibility = View.VISIBLE
            else -> (view as ImageView).visibility = View.VISIBLE
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
        //ignored
    }

}
