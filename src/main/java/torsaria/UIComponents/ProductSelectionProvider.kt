/*
 * Connects product-selection requests from the flow to a UI controller. Each public method wraps
 * its work in an async block, and inside it posts a task to the executor from
 * ComponentKit.getMainExecutor(). The task calls a companion function, which gets a view
 * controller from viewControllerCreator and passes it pinProviderProtocol. Only the product-list
 * request presents that controller and returns a promise. The selection and reset calls act on
 * whichever controller the creator hands back, without presenting it.
 */
package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import navigation.NavigationHelper as NavigationPresentation
import torsaria.definitions.StationProduct
import torsaria.definitions.StationProductSelection
import torsaria.flowcomponents.ProductSelectionProviderInterface
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

class ProductSelectionProvider(
    navigationPresenterCreator: NavigationPresenterCreator,
    val viewControllerCreator: ProductSelectionViewControllerCreatorInterface,
    val pinProviderProtocol: PinProviderProtocol,
) : NavigationComponent(navigationPresenterCreator), ProductSelectionProviderInterface {
    override fun product(products: List<StationProduct>): Promise<Any?, Throwable, Any?> {
        // The promise is returned at once, before any UI work runs, and it settles only when the
        // presented controller's own promise does.
        val aPromise = Promise<Any?, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute { runProductRequestOnMain(this@ProductSelectionProvider, products, aPromise) }
        }
        return aPromise
    }
    /**
     * Returns nothing, so callers cannot tell when the reset has run.
     */
    override fun resetProductSelection() {
        async {
            ComponentKit.getMainExecutor().execute { runResetSelectionOnMain(this@ProductSelectionProvider) }
        }
    }
    override fun product(selected: StationProductSelection) {
        async {
            ComponentKit.getMainExecutor().execute { runProductSelectionOnMain(this@ProductSelectionProvider, selected) }
        }
    }

    companion object {
        /**
         * The helpers take the provider as a parameter because companion functions have no
         * instance of their own.
         */
        fun runProductRequestOnMain(component: ProductSelectionProvider, products: List<StationProduct>, aPromise: Promise<Any?, Throwable, Any?>) {
            val viewController = component.viewControllerCreator.productSelectionViewController(component.pinProviderProtocol)
            // Presents the selection screen and forwards its outcome to the returned promise
            (NavigationPresentation.present(
                component.navigationPresenterCreator.createPresenter(),
                viewController,
                true,
                null
            ) as ProductSelectionNavigationStepViewController).product(products).onValue(
                { selection -> aPromise.returnValue(selection) },
                component.dispatcher
            ).onError(
                { error -> aPromise.returnError(error) },
                component.dispatcher
            )
        }

        /**
         * Whether this reaches the presented screen depends on the creator returning that same
         * controller instance.
         */
        fun runProductSelectionOnMain(component: ProductSelectionProvider, selected: StationProductSelection) {
            val viewController = component.viewControllerCreator.productSelectionViewController(component.pinProviderProtocol)
            viewController.product(selected)
        }

        fun runResetSelectionOnMain(component: ProductSelectionProvider) {
            val viewController = component.viewControllerCreator.productSelectionViewController(component.pinProviderProtocol)
            viewController.resetProductSelection()
        }
    }
}
