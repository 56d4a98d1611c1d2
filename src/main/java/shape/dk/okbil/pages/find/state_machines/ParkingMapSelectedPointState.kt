/*
 * Records whether a parking area is chosen on the map, keeping its id when it is.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class ParkingMapSelectedPointState {
    data class selected(val parkingAreaId: String) : ParkingMapSelectedPointState()
    object nonSelected : ParkingMapSelectedPointState()
}
