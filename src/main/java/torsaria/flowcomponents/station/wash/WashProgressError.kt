/*
 * Errors from wash progress handling; the only case is the stopWashError singleton.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.handleable.exception.HandleableException

sealed class WashProgressError : HandleableException() {
    object stopWashError : WashProgressError()
}
