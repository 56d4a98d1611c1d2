/*
 * Records whether a parking vehicle is chosen, keeping the chosen MapParkingVehicle when it is.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class ParkingVehicleSelecetedState {
    data class selected(val vehicle: MapParkingVehicle) : ParkingVehicleSelecetedState()
    object nonSelected : ParkingVehicleSelecetedState()
}
