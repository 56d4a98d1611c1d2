/*
 * Parking request failures, either an unknown error or a defined error carrying a code.
 */
package dk.brarono.parkingkit.entities

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingRequestError : HandleableException() {
    class unknownError() : ParkingRequestError()
    data class definedError(val code: Int) : ParkingRequestError()
}
