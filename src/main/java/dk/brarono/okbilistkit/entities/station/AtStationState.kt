/*
 * Two-value enum recording whether something is at a station or not.
 */
package dk.brarono.okbilistkit.entities.station

enum class AtStationState {
    atStation, notAtStation
}
