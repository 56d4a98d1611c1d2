/*
 * Sealed handleable error for confirmation; Cancelled is a singleton, so equality checks suffice.
 */
package torsaria.flowcomponents.ev.confirmation

import dk.brarono.handleable.exception.HandleableException

sealed class EVChargingConfirmationProviderError : HandleableException() {
	object Cancelled : EVChargingConfirmationProviderError()
}
