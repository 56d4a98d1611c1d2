/*
 * Runs an alternative login flow for an email and returns its outcome as a promise. Each call
 * builds a fresh navigation step through the injected creator and presents it with a new presenter
 * on the main executor. It then forwards the step's loginFlow value or error into the returned
 * promise.
 */
package dk.brarono.okbilistkit.components.models.user.login

import androidx.compose.runtime.internal.StabilityInferred
import app.chargers.createPromiseFor
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.AlternativeLoginFlowProviderInterface
import dk.brarono.okbilistkit.components.models.user.login_type.AlternativLoginFlowTypes
import navigation.NavigationHelper

@StabilityInferred(parameters = 0)
class AlternativeLoginFlowProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val alternativeLoginFlowProviderComponentViewController: AlternativeLoginFlowProviderComponentViewControllerCreatorInterface
) :
    NavigationComponent(navigationPresenterCreator),
    AlternativeLoginFlowProviderInterface {

    override fun loginFlow(email: String): Promise<AlternativLoginFlowTypes, Throwable, Any?> {
        // The promise is keyed by the email, so it is bound to this particular request.
        val promise = createPromiseFor<AlternativLoginFlowTypes, Throwable, Any?>(email, "email")
        async {
            // Navigation has to happen on the main thread
            ComponentKit.getMainExecutor().execute {
                // A new step is created on every call, so concurrent requests do not share view
                // state.
                val alternativeLoginFlowProviderComponent =
                    alternativeLoginFlowProviderComponentViewController.addAlternativeLoginFlowProviderComponentViewController()
                NavigationHelper.presentStep(
                    navigationPresenterCreator.createPresenter(),
                    alternativeLoginFlowProviderComponent
                )
                    .loginFlow(email)
                    .onValue({ value: AlternativLoginFlowTypes -> promise.returnValue(value) }, dispatcher)
                    .onError({ error: Throwable -> promise.returnError(error) }, dispatcher)
            }
        }
        // Returned straight away and still unresolved. It settles only when the presented step
        // finishes its own loginFlow.
        return promise
    }
}
