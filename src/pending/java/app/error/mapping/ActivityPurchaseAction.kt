package app.error.mapping

import app.dispatch3.PurchaseListActionStep
import app.errors.ErrorMessage
import app.factory2.ComponentFactory
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import fonts.ActivityCallback

/**
 * An activity callback which runs the purchase action for a list of items
 * on the main thread once an activity is available.
 */
class ActivityPurchaseAction(val flow: PaymentErrorComponent,
                             val items: List<*>,
                             val state: ErrorMessage,
                             val promise: Promise<Any, Throwable, Any?>) : ActivityCallback {

    /**
     * The activity must not be null, as !! throws. flow is not used here. The step is posted to
     * the main executor.
     */
    override fun onActivity(activity: BaseActivity?) {

        ComponentKit.getMainExecutor().execute(PurchaseListActionStep(
                activity!!,
                ComponentFactory.sessionService,
                items,
                state,
                promise))
    }
}
