/*
 * Pin action for one payment method, so equality compares only that method.
 */
package app.action

data class DisableSavePin(val paymentMethod: PaymentMethod2) : PaymentMethodPinAction() {
    override fun toString() = "disableSavePin(paymentMethod=$paymentMethod)"
}
