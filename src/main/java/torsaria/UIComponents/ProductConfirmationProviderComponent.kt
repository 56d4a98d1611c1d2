/*
 * Presents a product confirmation step, relays its outcome, and routes later feedback to that same
 * step. confirm and confirmJalveRexProductSelection each create a promise, return it, and queue a
 * static helper on ComponentKit.getMainExecutor(). The helper builds a step from the view
 * controller creator with the component's PIN provider and presents it with a fresh presenter. It
 * records the step in productConfirmProvider and forwards the step's result through onMainResult.
 * showProductConfirmedFeedback reads the recorded step, so it reaches a step only after a confirm
 * helper has run.
 */
package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import navigation.NavigationHelper
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.flowcomponents.station.pump.ProductConfirmProviderProtocol
import torsaria.flowcomponents.station.pump.ProductConfirmedFeedbackHandlerProtocol
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

class ProductConfirmationProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val productConfirmProviderViewControllerCreator: ProductConfirmProviderViewControllerCreatorInterface,
    private val pinProviderProtocol: PinProviderProtocol
) : NavigationComponent(navigationPresenterCreator), ProductConfirmProviderProtocol,
    ProductConfirmedFeedbackHandlerProtocol {

    /**
     * Holds the last step presented by either helper. It is null until one has run, and each later
     * confirm replaces it, so feedback goes to the most recent step.
     */
    private var productConfirmProvider: ProductConfirmProviderNavigationStepInterface? = null

    override fun confirm(productConfirmInfo: ProductConfirmInfo): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        // The promise is returned before the step is shown, because navigation is queued on
        // ComponentKit.getMainExecutor().
        ComponentKit.getMainExecutor().execute {
            runConfirm(this, productConfirmInfo, promise)
        }

        return promise
    }

    /**
     * Follows the same flow as confirm, but takes only the wash case and passes
     * onVelteTecEvaluated through to the step.
     */
    override fun confirmJalveRexProductSelection(
        productConfirmInfo: ProductConfirmInfo.wash,
        onVelteTecEvaluated: (didEvaluateVelteTec: Boolean) -> Unit
    ): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        ComponentKit.getMainExecutor().execute {
            runConfirmJalveRexProductSelection(this, productConfirmInfo, onVelteTecEvaluated, promise)
        }

        return promise
    }

    /**
     * With no recorded step, for example when called before any confirm helper has run, this
     * returns a promise already resolved with Unit instead of failing.
     */
    override fun showProductConfirmedFeedback(transactionId: String?): Promise<Any?, Throwable, Any?> {
        return productConfirmProvider?.showProductConfirmedFeedback(transactionId)
            ?: Promise<Any?, Throwable, Any?>().also { it.returnValue(Unit) }
    }

    companion object {
        @JvmStatic
        fun runConfirm(
            component: ProductConfirmationProviderComponent,
            productConfirmInfo: ProductConfirmInfo,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            val navigationStep = component.productConfirmProviderViewControllerCreator.productConfirmViewController(
                productConfirmInfo,
                component.pinProviderProtocol
            )

            // The cast throws ClassCastException unless present returns a
            // ProductConfirmProviderNavigationStepInterface.
            val navigation =
                NavigationHelper.present(
                    component.navigationPresenterCreator.createPresenter(),
                    navigationStep,
                    true
                ) as ProductConfirmProviderNavigationStepInterface
            // The step is recorded before confirm is called on it, so showProductConfirmedFeedback
            // can reach this step while the confirmation is still pending.
            component.productConfirmProvider = navigation

            // onMainResult carries the step's result into the promise returned from confirm.
            navigation.confirm(productConfirmInfo).onMainResult { promise.returnResult(it) }
        }

        @JvmStatic
        fun runConfirmJalveRexProductSelection(
            component: ProductConfirmationProviderComponent,
            productConfirmInfo: ProductConfirmInfo.wash,
            onVelteTecEvaluated: (didEvaluateVelteTec: Boolean) -> Unit,
            promise: Promise<Any?, Throwable, Any?>
        ) {
            val navigationStep = component.productConfirmProviderViewControllerCreator.productConfirmViewController(
                productConfirmInfo,
                component.pinProviderProtocol
            )

            // Same cast as in runConfirm.
            val navigation =
                NavigationHelper.present(
                    component.navigationPresenterCreator.createPresenter(),
                    navigationStep,
                    true
                ) as ProductConfirmProviderNavigationStepInterface
            component.productConfirmProvider = navigation

            // onVelteTecEvaluated is handed straight to the step, and the step decides when to
            // call it.
            navigation.confirmJalveRexProductSelection(productConfirmInfo, onVelteTecEvaluated)
                .onMainResult { promise.returnResult(result = it) }
        }
    }
}
