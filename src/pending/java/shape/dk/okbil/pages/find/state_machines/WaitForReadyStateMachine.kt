package shape.dk.okbil.pages.find.state_machines

import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

import java.util.ArrayList

/**
 * Calls back only for the available case; other states are silently ignored.
 */
fun StationAvailabilityState.withStations(runIfStationAvailable: (stations: ArrayList<StationProtocol>) -> Unit) {
    (this as? StationAvailabilityState.available)?.stations?.let(runIfStationAvailable)
}

fun ParkingAvailabilityState.withParkingAreas(runIfParkingAreasAvailable: (parkingAreas: ArrayList<ParkingAreaProtocol>) -> Unit) {
    (this as? ParkingAvailabilityState.available)?.parkingAreas?.let(runIfParkingAreasAvailable)
}

/**
 * body cannot return normally, so code after guard runs only if condition held.
 */
private fun guard(condition: Boolean, body: () -> Nothing) {
    if (!condition) body()
}
