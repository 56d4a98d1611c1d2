/*
 * Records, per session token, whether a parking agreement suggestion has already been shown.
 */
package dk.brarono.parkingkit.components

interface ParkingAgreementSuggestionShownCache {

    fun isAgreementSuggestionShownFor(sessionToken: String): Boolean

    fun setAgreementSuggestionShownFor(sessionToken: String)

}
