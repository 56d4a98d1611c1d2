/*
 * Keeps the shown flags in a map held by this instance, so they last only as long as the instance
 * does.
 */
package dk.brarono.parkingkit.components

class ParkingAgreementSuggestionShownMemoryCache : ParkingAgreementSuggestionShownCache {

    private val cache = mutableMapOf<String, Boolean>()

    /**
     * A token never marked reads as false, and no shown code ever resets an entry.
     */
    override fun isAgreementSuggestionShownFor(sessionToken: String) =
        cache[sessionToken] ?: false

    override fun setAgreementSuggestionShownFor(sessionToken: String) {
        cache[sessionToken] = true
    }
}
