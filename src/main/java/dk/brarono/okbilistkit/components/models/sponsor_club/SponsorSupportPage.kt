/*
 * Sealed hierarchy with three cases for a sponsor support page: one sponsor club, a primary club
 * plus the full club list, or a data-free case for choosing a club.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.okdevicekit.entities.SponsorClub

sealed class SponsorSupportPage {
    data class hasSponsorClub(val sponsorClub: SponsorClub) : SponsorSupportPage()
    data class hasMultipleSponsorClubs(
        val primarySponsorClub: SponsorClub,
        val allSponsorClubs: List<SponsorClub>
    ) : SponsorSupportPage()
    object selectSponsorClub : SponsorSupportPage()
}
