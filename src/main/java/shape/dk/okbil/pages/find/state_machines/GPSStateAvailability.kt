/*
 * Unavailable, or available carrying a Boolean named gpsState.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class GPSStateAvailability {
    object unavailable : GPSStateAvailability()
    data class available(val gpsState: Boolean) : GPSStateAvailability()
}
