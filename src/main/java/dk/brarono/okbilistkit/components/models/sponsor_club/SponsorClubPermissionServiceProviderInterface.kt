/*
 * Separate contract for only the permission check before choosing a sponsor club, with the same
 * parameters as in SponsorClubComponentInterfaceV2.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dialogs.NavigationPresenterCreator

interface SponsorClubPermissionServiceProviderInterface {
    fun canSelectSponsorClub(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?>
}
