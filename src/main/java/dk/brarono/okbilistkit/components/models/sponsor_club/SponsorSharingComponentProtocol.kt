/*
 * Declares the contract for setting a sponsor club across the user's payment methods.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dialogs.NavigationPresenterCreator

interface SponsorSharingComponentProtocol {
	/**
	 * sponsorClubId is the club selected for each chosen payment method.
	 */
	fun updateSponsorClub(sponsorClubId: Int, navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?>
}
