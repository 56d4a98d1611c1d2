package app.ui.animation

import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import app.checkout.ProductConfirmUIState
import app.checkout.ProductConfirmViewModel
import app.checkout.WashProductConfirmUIState
import app.checkout.JalveRexProductConfirmViewModel
import com.airbnb.lottie.AsyncUpdates
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils
import com.google.android.material.progressindicator.DeterminateDrawable
import dk.brarono.common.ui.layouts.widgets.CircularProgressIndicator
import dk.brarono.common.ui.layouts.widgets.ProgressIndicatorTextView

/**
 * The type of generator must match kind. A wrong pairing throws ClassCastException on the first
 * frame.
 */
class ViewAnimatorUpdateListener(val generator: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = generator as AnimatedOverlayView
                view.overlayAlpha = animator.animatedValue as Float
                // Only the overlay region is redrawn, not the whole view.
                view.invalidate(view.overlayRegion)
            }
            1 -> {
                val drawable = generator as com.airbnb.lottie.v_2
                val mode = drawable.g0
                // A null mode falls back to a default before the comparison.
                val effective = mode ?: com.airbnb.lottie.c_2.a
                if (effective == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    val callback = drawable.p
                    if (callback != null) {
                        // When async updates are not enabled, progress goes straight to the
                        // callback, and nothing happens if there is none.
                        callback.setProgress(drawable.b.a())
                    }
                }
            }
            2 -> {
                // The back helper's corner animator: the layout takes each animated set of radii.
                (generator as ClippableRoundedCornerLayout).updateCornerRadii(animator.animatedValue as FloatArray)
            }
            3 -> {
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(generator as DrawerLayout).onAnimationUpdate(animator)
            }
            4 -> {
                DeterminateDrawable.b(generator as DeterminateDrawable, animator)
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
}
