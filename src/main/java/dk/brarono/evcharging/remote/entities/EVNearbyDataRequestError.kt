/*
 * Sealed failures of nearby-data requests; each is a HandleableException, and a when over them can
 * be exhaustive.
 */
package dk.brarono.evcharging.remote.entities

import dk.brarono.handleable.exception.HandleableException

sealed class EVNearbyDataRequestError : HandleableException() {
    class undefinedAPIError : EVNearbyDataRequestError()
    /**
     * The only case carrying data: the numeric code returned by the API.
     */
    data class definedAPIError(val code: Int) : EVNearbyDataRequestError()
    class decodingError : EVNearbyDataRequestError()
    class undefined : EVNearbyDataRequestError()
}
