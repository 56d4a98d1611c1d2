/*
 * Exposes the names of currently selected sponsor clubs as a flow.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import kotlinx.coroutines.flow.Flow

interface SponsorClubSelectedComponentInterface {
    val selectedSponsorClubsFlow: Flow<List<String>>
}
