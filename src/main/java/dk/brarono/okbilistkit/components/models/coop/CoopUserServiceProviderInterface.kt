/*
 * Declares the user check that the coop permission provider delegates to. It takes a login reason
 * plus navigation and user-coordinator objects, and it resolves with Unit or fails with an
 * Exception.
 */
package dk.brarono.okbilistkit.components.models.coop

import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason

interface CoopUserServiceProviderInterface {
    /**
     * The coop permission provider always passes LoginReason.changeCoop.
     */
    fun isLoggedInAndHasAddress(
        loginReason: LoginReason,
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Exception, Any?>
}
