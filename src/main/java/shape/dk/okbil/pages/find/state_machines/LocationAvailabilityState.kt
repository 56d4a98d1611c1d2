/*
 * Two data-free cases recording whether a location is available.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class LocationAvailabilityState {
    object unavailable : LocationAvailabilityState()
    object available : LocationAvailabilityState()
}
