/*
 * Defines the full sponsor club contract: loading clubs, resolving one by id, reading and
 * observing per payment method selections with full club objects, and changing or removing them.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import app.common.ObserverKey
import dk.brarono.okdevicekit.entities.SponsorClub
import dialogs.NavigationPresenterCreator

interface SponsorClubComponentInterfaceV2 {
    fun sponsorClubs(): Promise<List<SponsorClub>, Throwable, Any?>
    fun sponsorClubWithId(id: Int): Promise<SponsorClub, Throwable, Any?>
    fun paymentMethodSponsorClubs(): Promise<List<PaymentMethodSponsorClub>, Throwable, Any?>
    /**
     * The observer key identifies the subscriber registering for updates to the selections.
     */
    fun observePaymentMethodSponsorClubs(observerKey: ObserverKey): Promise<List<PaymentMethodSponsorClub>, Throwable, Any?>
    fun selectPaymentMethodSponsorClub(paymentMethod: SponsorClubType,sponsorClubId: Int): Promise<Unit, Throwable, Any?>
    fun removeSponsorClubFor(paymentMethod: SponsorClubType): Promise<Unit, Throwable, Any?>
    /**
     * Resolves with Unit when selection is permitted, given a presenter creator and the user
     * coordinator status.
     */
    fun canSelectSponsorClub(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?>
    /**
     * Returns nothing, so callers get no completion signal.
     */
    fun updateSponsorClubs()

}
