/*
 * Pairs a sponsor club with its logo URL and a callback for the share list.
 */
package app.sponsor

import app.payment.helpers.SponsorLogoUrlBuilder as SponsorLogos
import dk.brarono.okdevicekit.entities.SponsorClub

class SponsorClubItem2(val sponsorClub: SponsorClub, val listener: DispatchingCallback) {

    val idLabel = SponsorLogos.buildLogoUrl(sponsorClub.id)
    /**
     * Fixed to true, so every item counts as selectable.
     */
    val selectable = true

}
