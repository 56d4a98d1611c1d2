/*
 * Handleable error for when no parking area matches the one checked for free minutes.
 */
package shape.dk.okbil.extendparkingnotification.components

import dk.brarono.handleable.exception.HandleableException

sealed class PRPParkingAreaFreeMinutesError : HandleableException() {
    object parkingAreaNotFound : PRPParkingAreaFreeMinutesError()
}
