/*
 * Handleable error returned when a wash status monitoring session cannot start.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.handleable.exception.HandleableException

sealed class WashStatusError : HandleableException() {
    class unknownError : WashStatusError()
}
