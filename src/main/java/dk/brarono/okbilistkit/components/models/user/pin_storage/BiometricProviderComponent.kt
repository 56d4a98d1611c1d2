/*
 * Runs biometric authentication only when fingerprint is the reported type. It waits for the type
 * from the authentication component, then hands over to the UI provider's prompt, and otherwise
 * fails with notAvailable.
 */
package dk.brarono.okbilistkit.components.models.user.pin_storage

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationType
import torsaria.flowcomponents.BiometricError
import torsaria.flowcomponents.biometric.BiometricProviderComponentInterface
import torsaria.flowcomponents.biometric.BiometricUIProviderComponentInterface

class BiometricProviderComponent(
    private val biometricAuthenticationComponent: BiometricAuthenticationComponentInterface,
    private val biometricUIProviderComponent: BiometricUIProviderComponentInterface
): Component(), BiometricProviderComponentInterface {
    override fun authenticate(): Promise<Unit, Throwable, Any?> = promiseAsync<Unit, Throwable, Any?> {
        // valueOrNull turns a failed or cancelled type lookup into null, which falls to the else
        // branch like any non-fingerprint type.
        when(biometricAuthenticationComponent.biometricAuthenticationType().waitForResult().valueOrNull) {
            BiometricAuthenticationType.fingerPrint -> {
                // The prompt's result is the block's value, so its outcome passes to the caller
                // unchanged.
                biometricUIProviderComponent.authenticate().waitForResult()
            }
            else -> {
                error(BiometricError.notAvailable)
            }
        }
    }
}
