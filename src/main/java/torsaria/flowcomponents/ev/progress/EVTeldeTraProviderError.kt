/*
 * Sealed handleable error for provider operations, holding a single cancelled class.
 */
package torsaria.flowcomponents.ev.progress

import dk.brarono.handleable.exception.HandleableException

sealed class EVTeldeTraProviderError : HandleableException() {
	class cancelled : EVTeldeTraProviderError()
}
