/*
 * Two-value flag for whether the map follows the user's location.
 */
package shape.dk.okbil.pages.find.state_machines

sealed class TracksUserState {
    object trackUser : TracksUserState()
    object dontTrackUser : TracksUserState()
}
