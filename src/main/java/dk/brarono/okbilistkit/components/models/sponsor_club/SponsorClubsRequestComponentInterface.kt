/*
 * Contract for loading sponsor clubs, settled asynchronously with the list or a Throwable.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.SponsorClub

interface SponsorClubsRequestComponentInterface {
    fun sponsorClubs(): Promise<List<SponsorClub>, Throwable, Any?>
}
