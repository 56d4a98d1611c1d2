/*
 * Contract for the sponsor page: a promise of payment method sponsor clubs whose value may be
 * null.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.sponsor_club.PaymentMethodSponsorClub

interface SponsorPageComponentInterface {
    fun sponsorClubs(): Promise<List<PaymentMethodSponsorClub>?, Throwable, Any?>
}
