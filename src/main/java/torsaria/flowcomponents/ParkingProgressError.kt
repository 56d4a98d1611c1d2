/*
 * Rejection cause for a progress transaction the user cancelled, marked handled.
 */
package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingProgressError : HandleableException() {
    class cancelled : ParkingProgressError()
}
