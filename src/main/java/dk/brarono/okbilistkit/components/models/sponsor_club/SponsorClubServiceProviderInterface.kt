/*
 * Backend contract working with shallow selections that carry only club ids, not resolved sponsor
 * club objects.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.componentkit3.Promise
import app.common.ObserverKey

interface SponsorClubServiceProviderInterface {
    fun paymentMethodSponsorClubs(): Promise<List<ShallowPaymentMethodSponsorClub>, Throwable, Any?>
    fun selectPaymentMethodSponsorClub(paymentMethod: SponsorClubType,sponsorClubId: Int): Promise<Unit, Throwable, Any?>
    fun removeSponsorClubFor(paymentMethod: SponsorClubType): Promise<Unit, Throwable, Any?>
    /**
     * Unlike the other methods, the progress type here is also a list of selections.
     */
    fun observePaymentMethodSponsorClubs(key: ObserverKey): Promise<List<ShallowPaymentMethodSponsorClub>, Throwable, List<ShallowPaymentMethodSponsorClub>>
}
