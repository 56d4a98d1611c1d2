/*
 * Sealed handleable exceptions for failures loading a parking session page, each case a data-free
 * class.
 */
package shape.dk.okbil.extendparkingnotification.entities

import dk.brarono.handleable.exception.HandleableException

sealed class PRPParkingSessionPageError : HandleableException() {
    class newerActiveParkingSessionFound : PRPParkingSessionPageError()
    class parkingAreaNotFound : PRPParkingSessionPageError()
    class parkingSessionNotFound : PRPParkingSessionPageError()
}
