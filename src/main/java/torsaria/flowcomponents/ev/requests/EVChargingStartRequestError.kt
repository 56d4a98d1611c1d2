/*
 * Closed set of start-request failures thrown as handleable exceptions. Besides the plain cases,
 * priceError carries the EVPrice involved and reservationRequired wraps a reservation error, so a
 * when over the subclasses can read that payload.
 */
package torsaria.flowcomponents.ev.requests

import dk.brarono.evcharging.shared.entities.EVPrice
import dk.brarono.handleable.exception.HandleableException

sealed class EVChargingStartRequestError : HandleableException() {
    class decodingError : EVChargingStartRequestError()
    class malformedResponseBody : EVChargingStartRequestError()
    class undefined : EVChargingStartRequestError()
    class priceError(val price: EVPrice) : EVChargingStartRequestError()
    class reservationRequired(val error: EVChargingStartReservationError) :
        EVChargingStartRequestError()
    data class definedAPIError(val code: Int) : EVChargingStartRequestError()
}
