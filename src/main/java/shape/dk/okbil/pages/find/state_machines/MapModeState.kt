/*
 * A closed set of singleton map modes, so a when over them can be exhaustive.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class MapModeState {
    object initial : MapModeState()
    object stations : MapModeState()
    object evCharging : MapModeState()
    object parking : MapModeState()
}
