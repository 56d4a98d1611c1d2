/*
 * Closed set of charging request failures, all handleable exceptions; only definedAPIError carries
 * data, an integer API code, and compares by value.
 */
package torsaria.flowcomponents.ev.requests

import dk.brarono.handleable.exception.HandleableException

sealed class EVChargingRequestError : HandleableException() {
    class decodingError : EVChargingRequestError()
    class malformedResponseBody : EVChargingRequestError()
    class undefined : EVChargingRequestError()
    data class definedAPIError(val code: Int) : EVChargingRequestError()
}
