/*
 * Runs a manual login for a payment method selection request, then resolves the given promise with
 * Unit.
 */
package app.payment2

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.entities.user.LoginReason

import dialogs.NavigationPresenterCreator

private suspend fun PaymentMethodSelectionRequest.runLogin(
    presenter: NavigationPresenterCreator,
    userStateInteractor: UserCoordinatorStatusComponent,
    promise: Promise<Unit, Throwable, Any?>
) {
    // Built from the request's factory and login items creator, plus the presenter and status
    // component passed by the caller.
    val userComponent = this.userComponentFactory.create(
        navigationPresenterCreator = presenter,
        loginNavigationStepItemsCreator = loginNavigationItemsCreator,
        userCoordinatorStatusComponent = userStateInteractor
    )
    // Suspends until the login result arrives, with no address or validation required. The result
    // itself is discarded.
    userComponent.user(requireAddress = false, requireValidation = false, loginReason = LoginReason.manual).waitForResult()
    promise.returnValue(Unit)
}
