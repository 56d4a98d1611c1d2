/*
 * Sponsor share popup decision: either hide it, or show it with the select and share states taken
 * from the remote sponsor sharing settings.
 */
package dk.brarono.okbilistkit.components.pages.messages

import dk.brarono.okbilistkit.components.models.application.configuration.entities.SponsorSelectState
import dk.brarono.okbilistkit.components.models.application.configuration.entities.SponsorShareState

sealed class SponsorShareMessagePage {
    object dontShow : SponsorShareMessagePage()
    data class show(
        val selectSettings: SponsorSelectState,
        val shareSettings: SponsorShareState
    ) :
        SponsorShareMessagePage()
}
