/*
 * A contract for showing a login suggestion through a navigation presenter. The result is
 * star-projected, so callers must cast what the promise delivers.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dialogs.NavigationPresenterCreator

interface SuggestLoginUserServiceProviderInterface {
    fun showLoginSuggestion(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface,
    ): Promise<*, *, *>
}
