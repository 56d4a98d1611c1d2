/*
 * Defines the login check that the permission provider calls before a sponsor club change. Because
 * it is a fun interface, it can be supplied as a lambda.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason

fun interface SponsorClubUserServiceProviderInterface {
    /**
     * The returned promise carries Unit on success and a Throwable on failure.
     */
    fun isLoggedIn(
        loginReason: LoginReason,
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Throwable, Any?>
}
