/*
 * Sealed handleable exceptions for stopping a parking session, with unknownError as a shared
 * singleton.
 */
package shape.dk.okbil.extendparkingnotification.entities

import dk.brarono.handleable.exception.HandleableException

sealed class PRPParkingStopError : HandleableException() {
    class PRPParkingStopErrorRequestError protected constructor() : PRPParkingStopError()
    object unknownError : PRPParkingStopError()
}
