package dk.brarono.okbilistkit.components.models.user.validation

import dk.brarono.componentkit3.Promise

interface BiometricAuthenticationComponentInterface {
    /**
     * Resolves to the biometric method this device can offer.
     */
    fun biometricAuthenticationType(): Promise<BiometricAuthenticationType, Throwable, Any?>
}
