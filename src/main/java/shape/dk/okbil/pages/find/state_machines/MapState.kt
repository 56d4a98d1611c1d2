/*
 * Two singleton states telling whether the map is ready or not.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class MapState {
    object notReady : MapState()
    object ready : MapState()
}
