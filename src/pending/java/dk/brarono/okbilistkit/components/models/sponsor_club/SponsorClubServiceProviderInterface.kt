package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.componentkit3.Promise
import app.common.ObserverKey

/**
 * A narrower set than SponsorClubComponentInterfaceV2, without club lookup, permission check or
 * refresh; every call returns a Promise.
 */
interface SponsorClubServiceProviderInterface {
    fun paymentMethodSponsorClubs(): Promise
    fun selectPaymentMethodSponsorClub(paymentMethod: SponsorClubType,sponsorClubId: Int): Promise
    fun removeSponsorClubFor(paymentMethod: SponsorClubType): Promise
    fun observePaymentMethodSponsorClubs(key: ObserverKey): Promise
}
