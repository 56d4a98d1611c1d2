/*
 * Declares two operations: findArea resolves a code to a parking area asynchronously through a
 * Promise, and start begins parking for a chosen area.
 */
package shape.dk.okbil.pages.find.parking

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.components.areas.ParkingAreasLookupError
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

interface ParkingAreaSearchPageComponentInterface {
    fun findArea(code: String): Promise<ParkingAreaProtocol, ParkingAreasLookupError, Any?>
    fun start(parkingArea: ParkingAreaProtocol)
}
