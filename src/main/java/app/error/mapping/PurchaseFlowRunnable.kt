package app.error.mapping

import app.bindings.AppContext
import app.common.ObserverKey
import app.dialogs.UpdateAppToPerformActionDialog
import app.dispatch3.PurchaseFlowActionStep
import app.errors.ErrorMessage
import app.errors.HandledErrorDecision
import app.errors.ShowErrorEvent
import app.errors.FailedOutcome as UpdateRequiredErrorType
import app.errors.ValidState
import app.services.AppServices
import app.ui.common.BaseActivity2
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.sharedapplication.SharedActivityType
import dk.brarono.sharedapplication.ui.activities.BaseActivity

/**
 * This class either shows an update dialog when the app must be updated,
 * or shows a resolved error message on the current activity.
 */
class PurchaseFlowRunnable
/**
 * Create a new purchase flow runnable
 *
 * @param state   An error message to resolve
 * @param flow    The purchase flow instance
 * @param promise A promise to resolve on completion
 */
private constructor(val mode: Int, val flow: PaymentErrorComponent, val state: ErrorMessage, val promise: Promise<Any, Throwable, Any?>) : Runnable {
    /**
     * Create a new purchase flow runnable
     *
     * @param state   An error message to resolve
     * @param flow    The purchase flow instance
     * @param promise A promise to resolve on completion
     */
    constructor(state: ErrorMessage, flow: PaymentErrorComponent, promise: Promise<Any, Throwable, Any?>) : this(0, flow, state, promise)

    /**
     * Create a new purchase flow runnable
     *
     * @param flow    The purchase flow instance
     * @param state   An error message to resolve
     * @param promise A promise to resolve on completion
     */
    constructor(flow: PaymentErrorComponent, state: ErrorMessage, promise: Promise<Any, Throwable, Any?>) : this(1, flow, state, promise)

    // mode is fixed by constructor argument order. State first gives 0 and flow first gives 1.
    override fun run() {
        when(mode) {
            0 -> {

                // The safe cast treats an activity that is not a BaseActivity2 the same as no
                // activity.
                val activity = AppContext.activity.get() as? BaseActivity2

                when {
                    activity == null -> {
                        // With no usable activity the promise resolves with ValidState.instance
                        // and nothing is shown.
                        promise.returnValue(ValidState.instance)
                    }
                    // Only mode 0 checks for a required update, and only once an activity exists.
                    state.type == UpdateRequiredErrorType.instance -> {
                        val dialog = UpdateAppToPerformActionDialog(
                                activity,
                                {
                                    promise.returnValue(HandledErrorDecision(ShowErrorEvent.instance))
                                    Unit
                                }
                        )
                        dialog.show(dialog.activity.supportFragmentManager, dialog.dialogName)
                    }
                    // While the branded launch activity is current, the work is parked in
                    // AppContext.callback under a fresh ObserverKey. The continuation gets the
                    // same mode so it takes the matching path later.
                    AppContext.type == SharedActivityType.brandedLaunchActivity -> {
                        AppContext.callback.put(
                                ObserverKey(),
                                ActivityContinuation(
                                        flow,
                                        state,
                                        promise,
                                        0
                                )
                        )
                    }
                    else -> {
                        // The step is posted again to the main executor rather than run inline.
                        ComponentKit.getMainExecutor().execute(
                                PurchaseFlowActionStep(
                                        activity,
                                        AppServices.getSessionService(),
                                        state,
                                        promise
                                )
                        )
                    }
                }
            }
            else -> {
                // Unlike mode 0, this cast throws if the current activity is not a BaseActivity.
                val activity = AppContext.activity.get() as BaseActivity?

                when  {
                    activity == null -> {
                        promise.returnValue(ValidState.instance)
                    }
                    AppContext.type == SharedActivityType.brandedLaunchActivity -> {
                        AppContext.callback.put(
                                ObserverKey(),
                                ActivityContinuation(
                                        flow,
                                        state,
                                        promise,
                                        1
                                )
                        )
                    }
                    else -> {
                        // In mode 1 the payment error is shown directly within this run.
                        PaymentErrorComponent.showPaymentError(flow, state, promise, activity, AppServices.getSessionService())
                    }
                }
            }
        }
    }


}
