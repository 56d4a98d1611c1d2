/*
 * Error cases a parking product selection can fail with. When extending a parking session,
 * parkingNotFound and connectionError end the session, and every other case counts as a failed
 * extension.
 */
package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException

import java.util.Date

sealed class ParkingProductSelectionError : HandleableException() {
    class connectionError : ParkingProductSelectionError()
    class vehicleNotAvailable : ParkingProductSelectionError()
    class parkingNotFound : ParkingProductSelectionError()
    data class maxDurationExceeded(
        val daysExceeded: Int,
        val hoursExceeded: Int,
        val maxAllowedEndTime: Date
    ) : ParkingProductSelectionError()
    class cancelled : ParkingProductSelectionError()
    class unknown : ParkingProductSelectionError()
}
