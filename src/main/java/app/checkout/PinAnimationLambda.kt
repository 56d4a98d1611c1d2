/*
 * Holds two suspend-function objects used during product confirmation. One runs a short animation
 * that updates the view model and resolves a promise when it ends. The other handles a failed
 * recommended-payment-method lookup by resolving with the selected method's id, or by reporting
 * that none is selected.
 */
package app.checkout

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.ui.animation.ViewAnimatorUpdateListener
import dk.brarono.componentkit3.Promise
import kotlinx.coroutines.CoroutineScope

class PinAnimationLambda(
    private val viewModel: ProductConfirmViewModel,
    private val promise: Promise<Any?, Throwable, Any?>
) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Returns as soon as the animator starts, so completion is signalled only through the promise.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Animates an integer from 0 to 120 over 300 ms, speeding up towards the end.
        val animator: ValueAnimator = ValueAnimator.ofInt(0, 120)
        animator.duration = 300
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(ViewAnimatorUpdateListener(viewModel, 7))
        animator.addListener(PromiseAnimatorListener(promise))
        animator.start()
    }
}

class RecommendedPaymentMethodsErrorLambda(
    private val viewModel: ProductConfirmViewModel,
    private val promise: Promise<Any?, Throwable, Any?>
) :
    suspend (Throwable) -> Unit {
    /**
     * The error itself is not inspected, and any failure takes the same fallback.
     */
    override suspend fun invoke(error: Throwable) {
        // Fall back to the selected payment method, if any
        val paymentMethod = viewModel.selectedPaymentMethod
        if (paymentMethod != null) {
            promise.returnValue(paymentMethod.id)
        } else {
            viewModel.handleMissingPaymentMethod()
        }
    }
}
