/*
 * Two-case GPS state with no data: available or unavailable.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class GPSState {
    object available : GPSState()
    object unavailable : GPSState()
}
