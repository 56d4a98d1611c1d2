/*
 * Slides the swipe confirm button by animating an Int from 0 to 120 over 300 ms with acceleration,
 * writing each frame into viewState and attaching a PromiseAnimatorListener built from the given
 * promise.
 */
package app.checkout

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import dk.brarono.componentkit3.Promise
import kotlinx.coroutines.flow.update

private class AnimateSwipeButton(
    private val viewModel: JalveRexProductConfirmViewModel,
    private val promise: Promise<Unit, Throwable, Any?>
) {
    suspend operator fun invoke() {
        // invoke returns right after start(); it does not wait for the animation to end.
        ValueAnimator.ofInt(0, 120).apply {
            duration = 300L
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                viewModel.viewState.update { state -> state.copy(swipeConfirmButtonYTranslation = it.animatedValue as Int) }
            }
            // The cast only widens the promise's value type to Any? to match the listener's
            // parameter.
            addListener(PromiseAnimatorListener(promise as Promise<Any?, Throwable, Any?>))
            start()
        }
    }
}
