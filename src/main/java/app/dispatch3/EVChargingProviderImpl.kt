/*
 * Serves the EV charging flow's confirmation, product-selection and confirmed-feedback requests as
 * a navigation component. confirm, product and resetProductSelection do no work on the calling
 * thread: each posts a task, built with this component and an index of 0, to the main executor.
 * confirm and product also hand that task a new promise and return it while it is still pending.
 * showProductConfirmedFeedback runs on the caller's thread and uses the navigation stack from a
 * newly created presenter.
 */
package app.dispatch3

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import evcharging.flow.EVChargingFlowViewControllerCreator
import torsaria.definitions.ev.EVChargingProduct
import torsaria.flowcomponents.ev.confirmation.EVChargingConfirmationNavigationStepInterface
import torsaria.flowcomponents.ev.confirmation.EVChargingConfirmationProviderProtocol
import torsaria.flowcomponents.ev.confirmation.EVConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.ev.product_selection.EVChargingProductSelectionProviderProtocol

class EVChargingProviderImpl(
    navigationPresenterCreator: NavigationPresenterCreator,
    val viewControllerSource: EVChargingFlowViewControllerCreator,
) : NavigationComponent(navigationPresenterCreator),
    EVChargingConfirmationProviderProtocol,
    EVConfirmedFeedbackHandlerProtocol,
    EVChargingProductSelectionProviderProtocol {


    /**
     * The returned promise is settled only through the posted task, so callers must wait on it
     * rather than read it at once.
     */
    override fun confirm(product: EVChargingProduct): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute(DispatchTask(this, promise, 0, product))
        return promise
    }

    override fun product(): Promise<EVChargingProduct, Throwable, Any?> {
        val promise = Promise<EVChargingProduct, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute(TwoArgTaskRunnable(0, this, promise))
        return promise
    }

    override fun resetProductSelection() {
        ComponentKit.getMainExecutor().execute(MultiTaskRunnable(this, 0))
    }

    /**
     * Forwards to the confirmation step only when that step is the topmost stack entry; otherwise
     * it returns a promise already resolved with Unit.
     */
    override fun showProductConfirmedFeedback(partnerID: String?): Promise<Unit, Throwable, Any?> {
        val viewController = viewControllerSource.evChargingConfirmationViewController()
        // The cast throws ClassCastException if the presenter's callbacks are not a
        // NavigationStack.
        val navigationStack = navigationPresenterCreator.createPresenter().navigationCallbacks as NavigationStack
        var currentNavigationStep = navigationStack.find(viewController.navigationIdentifier)
        if (currentNavigationStep != null) {
            val navigationIdentifier = viewController.navigationIdentifier
            // For example, with stack entries [confirmation, other], the step is found but `other`
            // is on top, so the fallback promise is used.
            val topStep = navigationStack.entries.lastOrNull()
            // Only a step on top of the stack is used
            if (topStep == null || topStep.navigationIdentifier != navigationIdentifier) {
                currentNavigationStep = null
            }
        }
        // A found step that does not implement the confirmation step interface makes this cast
        // throw instead of falling back.
        return (currentNavigationStep as EVChargingConfirmationNavigationStepInterface?)?.showProductConfirmedFeedback(
            partnerID
        ) ?: Promise<Unit, Throwable, Any?>().also { it.returnValue(Unit) }
    }
}
