/*
 * Records whether any parking vehicles exist, carrying their list when they do.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class ParkingVehicleState {
    object noVehicles : ParkingVehicleState()
    class vehicles(val vehicles: List<MapParkingVehicle>) : ParkingVehicleState()
}
