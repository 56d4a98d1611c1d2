/*
 * Forwards payment-method requests to whichever navigation step currently supplies the selected
 * method. Each call asks the creator for that step, builds a fresh presenter and looks up the
 * step's controller by its navigation identifier, then hands the call to that controller. Both
 * methods do this inside async and then on the main executor, so the work always runs after the
 * call has returned.
 */
package dk.brarono.okbilistkit.components.models.payment

import androidx.compose.runtime.internal.StabilityInferred

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodError
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodProviderInterface

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator

import torsaria.definitions.ProductType

@StabilityInferred(parameters = 0)
class SelectedPaymentMethodProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val selectedPaymentMethodProviderViewControllerCreator: SelectedPaymentMethodProviderViewControllerCreatorInterface
) : NavigationComponent(navigationPresenterCreator), SelectedPaymentMethodProviderInterface {

    /**
     * The error reaches the controller only when both the step and its controller exist; if either
     * is missing, the error is dropped without any signal.
     */
    override fun paymentSelectionError(error: SelectedPaymentMethodError) {
        async {
            // The navigation step is looked up and notified on the main thread
            ComponentKit.getMainExecutor().execute {
                // The return exits only the main-thread block, so a missing step ends the work
                // quietly.
                val selectedPaymentMethodProviderNavigationStep =
                    selectedPaymentMethodProviderViewControllerCreator.selectedPaymentMethodViewController() ?: return@execute
                (navigationPresenterCreator
                    .createPresenter()
                    .controllerFor(selectedPaymentMethodProviderNavigationStep.navigationIdentifier) as SelectedPaymentMethodProviderNavigationStepInterface?)
                    ?.paymentSelectionError(error)
            }
        }
    }

    override fun selectedPaymentId(productType: ProductType): Promise<String, SelectedPaymentMethodError, Any?> {
        // The promise is returned before any lookup happens, so callers must wait on it rather
        // than expect a value at once.
        return Promise<String, SelectedPaymentMethodError, Any?>().also { promise ->
            async {
                ComponentKit.getMainExecutor().execute {
                    val selectedPaymentMethodProviderNavigationStep =
                        selectedPaymentMethodProviderViewControllerCreator.selectedPaymentMethodViewController()
                    // A missing step and a missing controller both end in the same
                    // missingPaymentMethod error, so callers cannot tell the two apart.
                    if (selectedPaymentMethodProviderNavigationStep == null) {
                        promise.returnError(SelectedPaymentMethodError.missingPaymentMethod())
                        return@execute
                    } else {
                        val selectedPaymentMethodProvider = navigationPresenterCreator
                            .createPresenter()
                            .controllerFor(selectedPaymentMethodProviderNavigationStep.navigationIdentifier) as SelectedPaymentMethodProviderNavigationStepInterface?
                        if (selectedPaymentMethodProvider == null) {
                            promise.returnError(SelectedPaymentMethodError.missingPaymentMethod())
                            return@execute
                        }
                        // The controller's success value is passed on to the outer promise, with
                        // the callback run through dispatcher.
                        selectedPaymentMethodProvider
                            .selectedPaymentId(productType)
                            .onResult({ promise.returnResult(it) }, dispatcher)
                    }
                }
            }
        }
    }
}
