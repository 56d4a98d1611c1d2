/*
 * Errors from wash product selection; the only case is cancelled, a singleton data object.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.handleable.exception.HandleableException

sealed class WashProductSelectionProviderError : HandleableException() {
    data object cancelled : WashProductSelectionProviderError()
}
