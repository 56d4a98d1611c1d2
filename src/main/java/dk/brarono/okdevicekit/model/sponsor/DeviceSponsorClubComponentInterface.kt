package dk.brarono.okdevicekit.model.sponsor

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface DeviceSponsorClubComponentInterface {
    fun selectSponsorClub(sponsorClubId: Int): Promise<Any?, Throwable, Any?>

    /**
     * Use this method to reset the Sponsor Club ID
     */
    fun removeSponsorClub(): Promise<Any?, Throwable, Any?>

    /**
     * Use observeSponsorClubId instead when later changes must be followed.
     */
    fun sponsorClubId(): Promise<Any?, Throwable, Any?>

    /**
     * Use this method to observe the Sponsor Club changes
     */
    fun observeSponsorClubId(key: ObserverKey): Promise<Any?, Throwable, Any?>
}
