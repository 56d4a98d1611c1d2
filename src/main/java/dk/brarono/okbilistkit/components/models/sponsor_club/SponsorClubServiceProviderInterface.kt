package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.componentkit3.Promise
import app.common.ObserverKey

/**
 * A narrower set than SponsorClubComponentInterfaceV2, without club lookup, permission check or
 * refresh; every call returns a Promise.
 */
interface SponsorClubServiceProviderInterface {
    fun paymentMethodSponsorClubs(): Promise<Any?, Throwable, Any?>
    fun selectPaymentMethodSponsorClub(paymentMethod: SponsorClubType,sponsorClubId: Int): Promise<Any?, Throwable, Any?>
    fun removeSponsorClubFor(paymentMethod: SponsorClubType): Promise<Any?, Throwable, Any?>
    fun observePaymentMethodSponsorClubs(key: ObserverKey): Promise<Any?, Throwable, Any?>
}
