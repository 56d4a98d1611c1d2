/*
 * Contract for a PIN page: it reports the available biometric authentication type asynchronously
 * and stores a PIN together with a payment authorization ID.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationType

interface PinPageComponentInterface {
    fun biometricAuthenticationType(): Promise<BiometricAuthenticationType, Throwable, Any?>

    fun savePin(paymentAuthorizationID: String, pin: String)
}
