package dk.brarono.okbilistkit.components.pages.user.sponsor

import dk.brarono.okdevicekit.entities.SponsorClub

/**
 * Callback that receives the SponsorClub involved in a sponsor update (null once the club is
 * removed).
 */
fun interface SponsorUpdateInterface {
    fun onSponsorUpdate(sponsorClub: SponsorClub?)
}
