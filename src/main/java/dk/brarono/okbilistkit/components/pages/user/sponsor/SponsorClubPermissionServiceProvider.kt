/*
 * Decides whether a sponsor club may be chosen by handing the check entirely to the configured
 * user service provider.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubPermissionServiceProviderInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason

internal class SponsorClubPermissionServiceProvider(
    private val dependencies: SponsorClubPermissionServiceProviderConfigurationProviderInterface
) : Component(), SponsorClubPermissionServiceProviderInterface {

    override fun canSelectSponsorClub(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Throwable, Any?> {
        // Passes LoginReason.changeSponsor with the caller's presenter creator and coordinator
        // status, and returns that promise unchanged, so permission succeeds or fails exactly as
        // this login check does.
        return dependencies.sponsorClubUserServiceProvider
            .isLoggedIn(LoginReason.changeSponsor, navigationPresenterCreator, userCoordinatorStatus)
    }
}
