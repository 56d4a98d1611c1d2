/*
 * Fills the PIN provider role without asking for a PIN. pinCode and pinCodeWrong ignore the
 * authorization ID and resolve through promiseAsync with success(""). verifyingPin,
 * pinCodeReceived and proceeding do nothing, so the component keeps no state.
 */
package torsaria.UIComponents

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.paymentauthorization.okcard.providers.OKCardPinProviderError
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

class PinNotRequiredProviderComponent : Component(), PinProviderProtocol {
    override fun pinCode(paymentAuthorizationID: String): Promise<String, OKCardPinProviderError, Any?> {
        return promiseAsync { success("") }
    }

    override fun verifyingPin() {}

    override fun pinCodeWrong(paymentAuthorizationID: String): Promise<String, OKCardPinProviderError, Any?> {
        return promiseAsync { success("") }
    }

    override fun pinCodeReceived(paymentAuthorizationID: String) {}

    override fun proceeding() {}
}
