package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.componentkit3.Promise

import torsaria.UIComponents.PaymentAuthorizationInformationComponentInterface

/**
 * This interface is the access API for stored pins and biometric authentication.
 * @property isStorePinEnabled checks if pin is already saved.
 * @property isBiometricAuthenticationEnabled checks if biometric auth is enabled.
 * @property saveStorePin saves pin to the payment method.
 * @property setShouldStorePin promise that pin should be stored.
 * @property setAllowsBiometricAuthentication enables biometrics.
 * @property disableStoredPin disables pin.
 * @property disableBiometricAuthentication disables biometrics.
 */
interface PaymentMethodsWithStoredPinEnabledComponentInterface :
    PaymentAuthorizationInformationComponentInterface {

    /**
     * Every method here is keyed by the payment method ID and answers through a Promise.
     */
    fun isStorePinEnabled(paymentMethodID: String): Promise<Boolean, Throwable, Any?>

    fun isBiometricAuthenticationEnabled(paymentMethodID: String): Promise<Boolean, Throwable, Any?>

    /**
     * The methods returning Promise<*> report only that they have finished, with no typed value
     * for the caller.
     */
    fun saveStorePin(paymentMethodID: String, pinCode: String): Promise<*, *, *>

    fun setShouldStorePin(paymentMethodID: String): Promise<*, *, *>

    fun setAllowsBiometricAuthentication(paymentMethodID: String): Promise<*, *, *>

    fun disableStoredPin(paymentMethodID: String): Promise<*, *, *>

    fun disableBiometricAuthentication(paymentMethodID: String, clearsSavedPin: Boolean): Promise<*, *, *>
}
