/*
 * Declares the asynchronous operations behind a payment method's details: saving changes, storing
 * or disabling its PIN, toggling biometric authentication and reading PIN settings. It extends the
 * delete-page interface, so one implementation also serves deletion, and every call returns a
 * Promise that rejects with a Throwable.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodDeletePageComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod

interface DetailsPaymentMethodComponentInterface :
    PaymentMethodDeletePageComponentInterface {
    fun update(paymentMethod: PaymentMethod): Promise<PaymentMethod, Throwable, Any?>
    fun shouldStorePin(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?>
    /**
     * Answers with a Boolean, whereas shouldStorePin only signals success or failure.
     */
    fun canStorePin(paymentMethod: PaymentMethod): Promise<Boolean, Throwable, Any?>
    fun setAllowsBiometricAuthentication(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?>
    fun disableStoredPin(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?>
    fun disableBiometricAuthentication(paymentMethod: PaymentMethod, clearsSavedPin: Boolean):
        Promise<Unit, Throwable, Any?>
    fun paymentMethodDetailsPinSettings(paymentMethod: PaymentMethod): Promise<PaymentMethodDetailsPinSettings, Throwable, Any?>
}
