/*
 * Sealed set of three data-free sponsor update outcomes: already selected, select one, or
 * cancelled.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

sealed class SponsorUpdateState {
    object sponsorAlreadySelected : SponsorUpdateState()
    object selectSponsor : SponsorUpdateState()
    object cancelled : SponsorUpdateState()
}
