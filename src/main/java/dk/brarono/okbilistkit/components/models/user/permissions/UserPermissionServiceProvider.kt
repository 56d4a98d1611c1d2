/*
 * Checks that a user is logged in, and optionally has an address, by running a user flow and
 * turning its outcome into a promise. Both public checks delegate to the private isLoggedIn and
 * never require validation. Only isLoggedInAndHasAddress asks for an address, and it narrows the
 * error type to Exception. The private method builds a new user component from the factory on each
 * call and waits for its user(...) result. It maps success, error or cancellation to the same
 * outcome, with an extra address check when one is required.
 */
package dk.brarono.okbilistkit.components.models.user.permissions

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.user.flow.UserComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.entities.user.LoginReason
import dialogs.NavigationPresenterCreator

class UserPermissionServiceProvider(
    private val loginNavigationStepItemsCreator : LoginNavigationItemsCreatorProtocol,
    private val userComponentFactory: UserComponent.Factory,
) : Component(), UserPermissionServiceProviderInterface {

    override fun isLoggedIn(
        loginReason: LoginReason,
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Throwable, Any?>
        = isLoggedIn(requireAddress = false, requireValidation = false, loginReason, navigationPresenterCreator, userCoordinatorStatus)

    override fun isLoggedInAndHasAddress(
        loginReason: LoginReason,
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Exception, Any?> = promiseAsync {
        // The coop side takes its errors as Exception; the user flow's errors are passed on as
        // they are when they are one, else wrapped.
        when (val result = isLoggedIn(requireAddress = true, requireValidation = false, loginReason, navigationPresenterCreator, userCoordinatorStatus).waitForResult()) {
            is Result.Error -> error(result.error as? Exception ?: Exception(result.error))
            is Result.Success -> success(Unit)
            // Cancellation stays a cancellation rather than becoming an error, so callers can tell
            // a cancelled flow from a failed one.
            Result.Cancelled -> Result.Cancelled
        }
    }

    private fun isLoggedIn(
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason,
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Throwable, Any?> =
        promiseAsync {
            // A new component is made for each check, tied to the caller's presenter creator and
            // status, so no flow state is shared between calls.
            val userComponent = userComponentFactory.create(
                navigationPresenterCreator,
                loginNavigationStepItemsCreator,
                userCoordinatorStatus
            )
            val user = userComponent.user(requireAddress, requireValidation, loginReason).waitForResult()
            when(user) {
                is Result.Success -> {
                    val localUser = user.value

                    when(requireAddress) {
                        true -> {
                            // The address counts as given if the user submitted one or the remote
                            // address reports a customer address. A null userAddress reads as
                            // none, so hasSubmittedAddress false with no userAddress gives the
                            // error below.
                            when(localUser.hasSubmittedAddress || localUser.remoteUser.userAddress?.hasCustomerAddress == true) {
                                true -> success(Unit)
                                false -> error(IllegalStateException("loginerror"))
                            }
                        }
                        false -> {
                            success(Unit)
                        }
                    }
                }
                is Result.Error -> {
                    // An error result is passed on with its own error, so the original
                    // cause reaches the caller.
                    error(user.error)
                }
                Result.Cancelled -> Result.Cancelled
            }
        }
}
