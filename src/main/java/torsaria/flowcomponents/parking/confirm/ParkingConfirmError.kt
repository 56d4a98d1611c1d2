/*
 * Closed set of failures a confirm or feedback promise can report; because the class is sealed, a
 * when over these cases can be exhaustive without an else.
 */
package torsaria.flowcomponents.parking.confirm

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingConfirmError : HandleableException() {

    class cancelled : ParkingConfirmError()
    class vehicleNotAvailable : ParkingConfirmError()
    class parkingNotFound : ParkingConfirmError()
    class timeslotRestriction : ParkingConfirmError()
    class unknown: ParkingConfirmError()

}
