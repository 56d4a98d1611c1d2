/*
 * Declares the page contract for listing sponsor clubs and for changing or clearing the chosen
 * club, where a null card means the device.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.SponsorClub

interface SponsorClubListPageComponentInterface {
    fun sponsorClubs(): Promise<List<SponsorClub>, Throwable, Any?>
    fun changeSponsorClub(sponsorClub: SponsorClub, okCard: OkCard?): Promise<Unit, Throwable, Any?>

    fun removeSponsorClub(okCard: OkCard?): Promise<Unit, Throwable, Any?>
}
