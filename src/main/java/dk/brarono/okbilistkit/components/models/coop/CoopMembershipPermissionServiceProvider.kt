/*
 * Decides whether a coop membership may be added by handing the whole check to the coop user
 * service provider, with the changeCoop login reason.
 */
package dk.brarono.okbilistkit.components.models.coop

import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason

internal class CoopMembershipPermissionServiceProvider(
    private val dependencies: CoopPermissionServiceProviderConfigurationProviderInterface
) : Component(), CoopPermissionServiceProviderInterface {

    override fun canAddCoopMembership(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ) = dependencies.coopUserServiceProvider.isLoggedInAndHasAddress(
        LoginReason.changeCoop,
        navigationPresenterCreator,
        userCoordinatorStatus
    )
}
