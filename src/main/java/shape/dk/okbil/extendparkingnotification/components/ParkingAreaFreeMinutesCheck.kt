package shape.dk.okbil.extendparkingnotification.components

import app.parking.UserTrackingComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.areas.ParkingArea

/**
 * Looks up [area] among the parking areas of [manager]'s delegate and answers [promise] with
 * whether the area gives free minutes. An area id missing from the list (or a failed list fetch)
 * answers with an error, as restartParkingCoroutine does.
 */
class ParkingAreaFreeMinutesCheck(
    private val manager: UserTrackingComponent,
    private val promise: Promise<Boolean, ParkingRequestError, Any?>,
    private val area: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val areas = (manager.delegate as ParkingAreasComponentProtocol)
            .parkingAreas()
            .waitForResult()
            .valueOrNull
        val parkingArea = areas?.find { it.id == area }
        if (parkingArea == null) {
            promise.returnError(ParkingRequestError.unknownError())
            return
        }
        // Any nonzero initialFreeMinutes counts as free time.
        if (parkingArea is ParkingArea) {
            promise.returnValue(parkingArea.initialFreeMinutes != 0)
        }
    }
}
