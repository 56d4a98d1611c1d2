package dk.brarono.okbilistkit.components.models.payment

import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason

interface PaymentCardUserServiceProviderInterface {
    /**
     * Resolves once the user is logged in and fails otherwise. The reason says which action needs
     * the login.
     */
    fun isLoggedIn(
        loginReason: LoginReason,
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Throwable, Any?>
}
