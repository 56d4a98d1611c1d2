/*
 * Slides a RelativeLayout in or out from a nullable visibility flag: true plays slide_down and
 * false plays slide_up, while null does nothing. Each case attaches a VisibilityAnimationListener
 * holding the view and the code 0 or 1.
 */
@file:JvmName("SlideAnimationKt")

package app.bindingadapters

import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import dk.brarono.okbilistkit.R
import ui.animation.VisibilityAnimationListener

fun animateSlideVisibility(view: RelativeLayout, isVisible: Boolean?) {
    when (isVisible) {
        null -> return
        true -> AnimationUtils.loadAnimation(
            view.context,
            R.anim.slide_down
        ).let { animation ->
            view.startAnimation(animation)
            animation.setAnimationListener(
                VisibilityAnimationListener(view, 0)
            )
        }
        false -> AnimationUtils.loadAnimation(
            view.context,
            R.anim.slide_up
        ).let { animation ->
            view.startAnimation(animation)
            animation.setAnimationListener(
                VisibilityAnimationListener(view, 1)
            )
        }
    }
}
