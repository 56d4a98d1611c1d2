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
    /**
     * Returns at once with a pending promise, which settles only when the presented selection step
     * yields a selection or an error.
     */
    override fun product(products: List<StationProduct>): Promise<Any?, Throwable, Any?> {
        val aPromise = Promise<Any?, Throwable, Any?>()
        async {
            // Controller creation and presentation run on the main executor.
            ComponentKit.getMainExecutor().execute {
                val viewController = viewControllerCreator.productSelectionViewController(pinProviderProtocol)
                // Presents the selection screen and forwards its outcome to the returned promise
                (NavigationPresentation.present(
                    navigationPresenterCreator.createPresenter(),
                    viewController,
                    true,
                    null
                ) as ProductSelectionNavigationStepViewController).product(products).onValue(
                    { selection -> aPromise.returnValue(selection) },
                    dispatcher
                ).onError(
                    { error -> aPromise.returnError(error) },
                    dispatcher
                )
            }
        }
        // The caller gets the promise before anything is presented.
        return aPromise
    }
    /**
     * Fire-and-forget: the reset is queued on the main executor and the caller gets no completion
     * signal.
     */
    override fun resetProductSelection() {
        async {
            ComponentKit.getMainExecutor().execute {
                val viewController = viewControllerCreator.productSelectionViewController(pinProviderProtocol)
                viewController.resetProductSelection()
            }
        }
    }
    /**
     * Queues the given selection for the controller on the main executor and returns before it is
     * applied.
     */
    override fun product(selected: StationProductSelection) {
        async {
            ComponentKit.getMainExecutor().execute {
                val viewController = viewControllerCreator.productSelectionViewController(pinProviderProtocol)
                viewController.product(selected)
            }
        }
    }
}
