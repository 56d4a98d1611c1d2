/*
 * Pin action for one payment method, so equality compares only that method.
 */
package app.action

data class DisableBiometrics(val paymentMethod: PaymentMethod2) : PaymentMethodPinAction() {
    override fun toString() = "disableBiometrics(paymentMethod=$paymentMethod)"
}
