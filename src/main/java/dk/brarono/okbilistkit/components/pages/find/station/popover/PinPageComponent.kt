/*
 * Thin page component that passes the biometric type query and PIN saving on to two injected
 * components, with no logic of its own.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface
import torsaria.flowcomponents.PinStorageComponentInterface

class PinPageComponent(
        private val biometricAuthenticationComponent: BiometricAuthenticationComponentInterface,
        private val pinStorageComponent: PinStorageComponentInterface
) : Component(), PinPageComponentInterface
{
    override fun biometricAuthenticationType() = biometricAuthenticationComponent.biometricAuthenticationType()

    override fun savePin(paymentAuthorizationID: String, pin: String) {
        // storePin takes the PIN first and the authorization ID second, the reverse of the order
        // of savePin's parameters.
        pinStorageComponent.storePin(pin, paymentAuthorizationID)
    }

}
