/*
 * Defines the PIN provider's handleable errors; cancelled is the only case.
 */
package torsaria.paymentauthorization.okcard.providers

import dk.brarono.handleable.exception.HandleableException

sealed class OKCardPinProviderError : HandleableException() {
    class cancelled : OKCardPinProviderError()
}
