/*
 * Runs a login-style user flow inside a newly built dialog when invoked as a suspend function,
 * then settles the given promise with the outcome. It builds a dialog from the coordinator's
 * navigation provider and derives a reference from it. That reference feeds both a status
 * component and a presenter creator. Together with the coordinator's factory and configuration
 * provider, these start the user flow with LoginReason.addFavoriteLocation. Once the result
 * arrives, the promise receives the value, the error, or UserError.cancelled when neither is
 * present.
 */
package app.favorite.add

import app.bindings.AppContext
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserError
import dk.brarono.okbilistkit.entities.user.LoginReason
import dialogs.AccountSource
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack
import app.ui.common.BaseActivity2
import dk.brarono.okdevicekit.entities.LocalUser

class AddFavoriteLocationFlow(
    val coordinator: FavoriteLocationFlowComponent,
    val promise: Promise<LocalUser, Throwable, Any?>
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Requires a current activity. The !! throws if the reference has been cleared, the cast
        // if it is no BaseActivity2.
        val dialog = coordinator.navigationProvider.createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
        val reference = dialog.createDaldaTra(
            coordinator.anyNavigationViewModelCreator.create(AccountSource)
        )
        val userComponent = UserCoordinatorStatusComponent(reference)
        val navigationPresenterCreator = NavigationPresenterCreator(reference, NavigationStack(), false)
        val selectFavoriteLocationPromise = coordinator.userComponentFactory.create(
            navigationPresenterCreator,
            coordinator.userComponentViewControllerConfigurationProvider,
            userComponent
        ).user(false, false, LoginReason.addFavoriteLocation)

        // Waits for the user flow's promise to settle before the outgoing promise is touched.
        val userResult = selectFavoriteLocationPromise.waitForResult()

        // A present value wins: it is forwarded and the function returns, so neither error branch
        // below runs.
        userResult.valueOrNull?.let {
            promise.returnValue(it)
            return
        }

        // No value and no error means the user flow was cancelled
        userResult.errorOrNull
            ?: return promise.returnError(UserError.cancelled)

        // Reached only when errorOrNull was non-null in the check above, so the !! does not throw
        // here.
        return promise.returnError(userResult.errorOrNull!!)
    }
}
