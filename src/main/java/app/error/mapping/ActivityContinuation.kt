package app.error.mapping

import app.dispatch3.PurchaseFlowActionStep
import app.errors.ErrorMessage
import app.services.AppServices
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import fonts.ActivityCallback

/**
 * An activity callback implementation used when this activity is running in the background
 */
/**
 * Creates a new purchase flow activity callback
 *
 * @param flow    The purchase flow instance
 * @param state   An error message to resolve
 * @param promise A promise to resolve on completion
 */
class ActivityContinuation
(val flow: PaymentErrorComponent, val state: ErrorMessage, val promise: Promise<Any, Throwable, Any?>, val mode: Int) : ActivityCallback {

    /**
     * Handles an activity callback
     *
     * @param activity The activity to use
     */
    override fun onActivity(activity: BaseActivity?) {
        // mode must match the one PurchaseFlowRunnable stored. 0 posts a PurchaseFlowActionStep
        // and any other value shows the payment error.
        when(mode) {
            0 -> {
                // The activity must not be null here, as !! throws on null.
                ComponentKit.getMainExecutor().execute(
                        PurchaseFlowActionStep(
                                activity!!,
                                AppServices.getSessionService(),
                                state,
                                promise
                        )
                )
            }
            else -> {
                // Unlike mode 0, this runs inline on the calling thread instead of being posted.
                PaymentErrorComponent.showPaymentError(flow, state, promise, activity!!, AppServices.getSessionService())
            }
        }
    }
}
