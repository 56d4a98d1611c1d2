/*
 * Visibility of parking areas, with initial kept apart from both visible and hidden.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class ParkingAreaVisibilityState {
    object initial: ParkingAreaVisibilityState()
    object visible: ParkingAreaVisibilityState()
    object hidden: ParkingAreaVisibilityState()
}
