/*
 * A sealed type with two cases: a ParkingServiceArea paired with a ParkingAreaProtocol, or a
 * ParkingAreaProtocol alone, so a when over it must handle both.
 */
package shape.dk.okbil.pages.find.utilities

import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.parkingkit.entities.areas.ParkingServiceArea

sealed class MapParkingServiceArea {
    data class serviceArea(val serviceArea: ParkingServiceArea, val parkingArea: ParkingAreaProtocol) : MapParkingServiceArea()
    data class edgePromixityDetection(val parkingArea: ParkingAreaProtocol) : MapParkingServiceArea()
}
