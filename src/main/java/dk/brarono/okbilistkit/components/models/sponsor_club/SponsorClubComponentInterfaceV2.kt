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
    fun sponsorClubs(): Promise<Any?, Throwable, Any?>
    fun sponsorClubWithId(id: Int): Promise<Any?, Throwable, Any?>
    fun paymentMethodSponsorClubs(): Promise<Any?, Throwable, Any?>
    fun observePaymentMethodSponsorClubs(observerKey: ObserverKey): Promise<Any?, Throwable, Any?>
    fun selectPaymentMethodSponsorClub(paymentMethod: SponsorClubType,sponsorClubId: Int): Promise<Any?, Throwable, Any?>
    fun removeSponsorClubFor(paymentMethod: SponsorClubType): Promise<Any?, Throwable, Any?>
    fun canSelectSponsorClub(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Any?, Throwable, Any?>
    /**
     * Returns nothing, so no result or failure reaches the caller.
     */
    fun updateSponsorClubs()

}
