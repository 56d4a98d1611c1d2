/*
 * Only placedPin carries data; it is a plain class, so two instances with the same id are not
 * equal.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class ParkingMapPinState {
    class placedPin(val parkingAreaId: String) : ParkingMapPinState()
    object moving : ParkingMapPinState()
    object outside : ParkingMapPinState()
}
