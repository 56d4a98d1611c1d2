package app.ui.animation

import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import app.checkout.ProductConfirmUIState
import app.checkout.ProductConfirmViewModel
import app.checkout.WashProductConfirmUIState
import app.checkout.JalveRexProductConfirmViewModel
import com.airbnb.lottie.LottieDrawable
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils
import com.google.android.material.progressindicator.DeterminateDrawable
import dk.brarono.common.ui.layouts.widgets.CircularProgressIndicator
import dk.brarono.common.ui.layouts.widgets.ProgressIndicatorTextView
import java.lang.reflect.InvocationTargetException

/**
 * The type of generator must match kind. A wrong pairing throws ClassCastException on the first
 * frame.
 */
class ViewAnimatorUpdateListener(val generator: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                // The time bar's scrubber scale takes the animated value and only the seek bar
                // region is redrawn (the time bar's own listener body).
                libraryListener(DefaultTimeBar::class.java, generator as DefaultTimeBar, "lambda\$new\$1", animator)
            }
            1 -> {
                // With async updates the drawable is only invalidated; otherwise its composition
                // layer takes the animator's progress (the drawable's own listener body).
                libraryListener(LottieDrawable::class.java, generator as LottieDrawable, "lambda\$new\$0", animator)
            }
            2 -> {
                // The back helper's corner animator: the layout takes each animated set of radii.
                (generator as ClippableRoundedCornerLayout).updateCornerRadii(animator.animatedValue as FloatArray)
            }
            3 -> {
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(generator as DrawerLayout).onAnimationUpdate(animator)
            }
            4 -> {
                // The wave amplitude follows the animator (the drawable's own listener body).
                libraryListener(
                    DeterminateDrawable::class.java,
                    generator as DeterminateDrawable<*>,
                    "lambda\$maybeInitializeAmplitudeAnimator\$1",
                    animator
                )
            }
            5 -> {
                val indicator = generator as CircularProgressIndicator
                val angle = animator.animatedValue as Int
                indicator.sweepAngle = angle
                indicator.invalidate()
            }
            6 -> {
                val view = generator as ProgressIndicatorTextView
                // The text is the animated value followed by "/0".
                view.text = "${animator.animatedValue}/0"
            }
            7 -> {
                val viewModel = generator as ProductConfirmViewModel
                val targetY = animator.animatedValue as Int
                // Retrying compareAndSet keeps a concurrent change to other state fields from
                // being overwritten. Only offsetY is replaced.
                while (true) {
                    val flow = viewModel.stateFlow
                    val oldValue = flow.value
                    val oldState = oldValue as ProductConfirmUIState
                    val newValue = oldState.copy(swipeConfirmButtonYTranslation = targetY)
                    if (flow.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 7 ends up here and expects this view model.
                val viewModel = generator as JalveRexProductConfirmViewModel
                val targetY = animator.animatedValue as Int
                while (true) {
                    val flow = viewModel.viewState
                    val oldValue = flow.value
                    val oldState = oldValue as WashProductConfirmUIState
                    val newValue = oldState.copy(swipeConfirmButtonYTranslation = targetY)
                    if (flow.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }
            }
        }
    }

    /**
     * Runs a library's own animator-listener body, private to [owner], on [target]; what it throws
     * is thrown unwrapped.
     */
    private fun libraryListener(owner: Class<*>, target: Any, lambdaName: String, animator: ValueAnimator) {
        val method = owner.getDeclaredMethod(lambdaName, ValueAnimator::class.java)
        method.isAccessible = true
        try {
            method.invoke(target, animator)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
