/*
 * Declares the check run before a coop membership is selected; its promise resolves with Unit or
 * fails with an Exception.
 */
package dk.brarono.okbilistkit.components.models.coop

import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface

interface CoopPermissionServiceProviderInterface {
    fun canAddCoopMembership(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Exception, Any?>
}
