/*
 * Declares a check of whether the user is logged in for a given LoginReason. It also receives a
 * presenter creator and a coordinator status object. The returned promise carries no value: Unit
 * means success and a Throwable means failure.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason

interface SolveFenUserServiceProviderInterface {

    fun isLoggedIn(
        loginReason: LoginReason,
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Throwable, Any?>
}
