package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import app.common.ObserverKey
import dialogs.NavigationPresenterCreator

/**
 * Every operation except updateSponsorClubs returns a Promise, so callers wait for the result
 * instead of receiving it directly.
 */
interface SponsorClubComponentInterfaceV2 {
    fun sponsorClubs(): Promise
    fun sponsorClubWithId(id: Int): Promise
    fun paymentMethodSponsorClubs(): Promise
    fun observePaymentMethodSponsorClubs(observerKey: ObserverKey): Promise
    fun selectPaymentMethodSponsorClub(paymentMethod: SponsorClubType,sponsorClubId: Int): Promise
    fun removeSponsorClubFor(paymentMethod: SponsorClubType): Promise
    fun canSelectSponsorClub(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise
    /**
     * Returns nothing, so no result or failure reaches the caller.
     */
    fun updateSponsorClubs()

}
