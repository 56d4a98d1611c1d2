/*
 * Sealed handleable exceptions for fetching a parking price: a wrapped request failure, three
 * data-free singletons, and two timeslot cases that differ only in type and take their exception
 * message from the given text.
 */
package shape.dk.okbil.extendparkingnotification.entities

import dk.brarono.handleable.exception.HandleableException
import dk.brarono.parkingkit.entities.ParkingRequestError

sealed class PRPParkingPriceError : HandleableException() {
    data class requestError(val error: ParkingRequestError) : PRPParkingPriceError()
    object priceFormatError : PRPParkingPriceError()
    object parkingAreaNotFound : PRPParkingPriceError()
    object vehicleNotFound : PRPParkingPriceError()
    data class timeslotRestrictionRecoverable(override val message: String) : PRPParkingPriceError()
    data class timeslotRestrictionNonRecoverable(override val message: String) : PRPParkingPriceError()
}
