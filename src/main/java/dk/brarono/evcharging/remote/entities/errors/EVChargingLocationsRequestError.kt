/*
 * Lists the failure cases of an EV charging locations request as a sealed HandleableException
 * hierarchy, one case carrying a numeric API code.
 */
package dk.brarono.evcharging.remote.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class EVChargingLocationsRequestError: HandleableException() {

    data object undefined : EVChargingLocationsRequestError()

    data object undefinedAPIError : EVChargingLocationsRequestError()

    data class definedAPIError(val code: Int) : EVChargingLocationsRequestError()

    data object notModified : EVChargingLocationsRequestError()

    data object decodingError : EVChargingLocationsRequestError()
}
