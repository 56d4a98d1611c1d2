/*
 * Two singleton states for whether the user is active on the map.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class MapUserActivityState {
    object inactive : MapUserActivityState()
    object active : MapUserActivityState()
}
