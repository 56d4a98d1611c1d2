/*
 * Parking delegate callbacks: WaitForReadyStateMachine passes loaded areas to readyWith, then
 * calls mapLoadedAndReadyForDisplayingParkingAreas, or errorLoadingParkingAreas when loading
 * failed.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.parkingkit.entities.VehicleLocationPoint
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

import java.util.ArrayList

interface ReadyParkingInterface {
    fun readyWith(parkingAreas: ArrayList<ParkingAreaProtocol>)
    fun errorLoadingParkingAreas()
    fun mapLoadedAndReadyForDisplayingParkingAreas()
    fun showRouteTo(vehicleLocation: VehicleLocationPoint)
}
