/*
 * Data-binding adapters that run a one-shot slide on a view when their flag attribute is true;
 * false or null does nothing. Each builds a 500 ms translation with an OvershootInterpolator,
 * keeps the end position through fillAfter and starts it. It then attaches the optional listener
 * through view.animation, which startAnimation has just set to this animation.
 */
package app.bindingadapters

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import androidx.databinding.BindingAdapter
import app.animation.FrameAnimationStateListener

/**
 * With requireAll false, a missing slide_interpolator arrives as 0f, which makes the slide zero
 * pixels.
 */
@BindingAdapter(value = ["slide_down", "slide_animation_listener", "slide_interpolator"], requireAll = false)
fun slideDown(
    view: View,
    slideDown: Boolean?,
    frameAnimationStateListener: FrameAnimationStateListener?,
    interpolator: Float
) {
    if (slideDown == true) {
        // Moves down by a fraction of the view's height: height 200 px with interpolator 0.5 gives
        // 100 px. The view is made visible first so the slide can be seen.
        val animation = TranslateAnimation(0f, 0f, 0f, view.height * interpolator).apply {
            this.interpolator = OvershootInterpolator(0.6f)
            duration = 500
            fillAfter = true
        }
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
        frameAnimationStateListener?.let {
           view.animation.setAnimationListener(it)
        }
    }
}

@BindingAdapter(value = ["slide_up", "slide_animation_listener", "slide_interpolator"], requireAll = false)
fun slideUp(
    view: View,
    slideUp: Boolean?,
    frameAnimationStateListener: FrameAnimationStateListener?,
    interpolator: Float
) {
    if (slideUp == true) {
        // Starts pushed down by the same fraction of the height and returns to the view's laid-out
        // place.
        TranslateAnimation(0f, 0f, view.height * interpolator, 0f).apply {
            this.interpolator = OvershootInterpolator(0.6f)
            duration = 500
            fillAfter = true
            view.startAnimation(this)
            frameAnimationStateListener?.let {
                view.animation.setAnimationListener(it)
            }
        }
    }
}

@BindingAdapter(value = ["slide_up_by_density", "slide_animation_listener", "slide_interpolator"], requireAll = false)
fun slideUpByDensity(
    view: View,
    slideUp: Boolean?,
    animationListener: AnimationListener?,
    interpolator: Float
) {
    if (slideUp == true) {
        // Here interpolator is a distance in dp: 20 on a density-2.0 screen moves the view 40 px
        // up.
        TranslateAnimation(0f, 0f, 0f, -interpolator * view.resources.displayMetrics.density).apply {
            this.interpolator = OvershootInterpolator(0.6f)
            duration = 500
            fillAfter = true
            view.startAnimation(this)
            animationListener?.let {
                view.animation.setAnimationListener(it)
            }
        }
    }
}

@BindingAdapter(value = ["slide_up_and_fade", "slide_animation_listener", "slide_interpolator"], requireAll = false)
fun slideUpAndFade(
    view: View,
    slideUp: Boolean?,
    animationListener: AnimationListener?,
    interpolator: Float
) {
    if (slideUp == true) {
        val translateAnimation =
            TranslateAnimation(0f, 0f, 0f, -interpolator * view.resources.displayMetrics.density)
        val fadeAnimation = AlphaAnimation(1f, 0f)
        // Passing true makes both children use the set's interpolator, so the fade and the rise
        // run together over 500 ms.
        AnimationSet(true).apply {
            this.interpolator = OvershootInterpolator(0.6f)
            duration = 500
            fillAfter = true
            addAnimation(translateAnimation)
            addAnimation(fadeAnimation)
            view.startAnimation(this)
            animationListener?.let {
                view.animation.setAnimationListener(it)
            }
        }
    }
}
