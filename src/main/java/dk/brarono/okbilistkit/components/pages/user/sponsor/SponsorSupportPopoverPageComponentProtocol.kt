/*
 * Contract for the sponsor support popover. It covers completing or declining sponsor updates and
 * looking up a club by id as a promise of a possibly null club. It also covers updating the
 * sponsor club with navigation and user coordinator context.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface

import dialogs.NavigationPresenterCreator

interface SponsorSupportPopoverPageComponentProtocol {
    fun completedSponsorUpdates()
    fun dontUpdateSponsorClub()
    fun sponsorClubWithId(id: Int): Promise<SponsorClub?, Throwable, Any?>
    fun updateSponsorClub(sponsorClubId: Int, navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?>
}
