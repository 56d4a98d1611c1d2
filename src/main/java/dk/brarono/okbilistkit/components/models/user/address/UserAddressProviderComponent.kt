/*
 * Obtains a user address by pushing an address step onto a newly created navigation presenter and
 * relaying that step's result into a promise. The promise is returned at once and settles only
 * when the step reports a value or an error.
 */
package dk.brarono.okbilistkit.components.models.user.address

import androidx.compose.runtime.internal.StabilityInferred
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.UserAddressProviderInterface
import dk.brarono.okbilistkit.components.models.user.UserAddressProviderNavigationStepInterface

@StabilityInferred(parameters = 0)
class UserAddressProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val userAddressProviderViewController: UserAddressProviderComponentViewControllerCreatorInterface
) :
    NavigationComponent(navigationPresenterCreator),
    UserAddressProviderInterface {

    /**
     * Returns before anything is shown, so callers must observe the promise, which is completed
     * with whichever address or error the step reports, both relayed on dispatcher.
     */
    override fun address(): Promise<UserAddressProviderInterface.Address, Throwable, Any?> {
        val promise = Promise<UserAddressProviderInterface.Address, Throwable, Any?>()

        async {
            // The address step is presented from the main executor
            ComponentKit.getMainExecutor().execute {
                val addressStep = userAddressProviderViewController.addAddressProviderComponentViewController()
                // A fresh step and presenter are created on every call, so repeated calls each
                // present their own step.
                val navigationPresenterInterface =
                    navigationPresenterCreator.createPresenter()
                        .push(addressStep) as UserAddressProviderNavigationStepInterface

                navigationPresenterInterface
                    .address()
                    .onValue({ address ->
                        promise.returnValue(address)
                    }, dispatcher)
                    .onError({ throwable ->
                        promise.returnError(throwable)
                    }, dispatcher)
            }
        }

        return promise
    }
}
