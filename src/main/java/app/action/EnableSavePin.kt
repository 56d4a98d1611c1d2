/*
 * Pin action for one payment method, so equality compares only that method.
 */
package app.action

data class EnableSavePin(val paymentMethod: PaymentMethod2) : PaymentMethodPinAction() {
    override fun toString() = "enableSavePin(paymentMethod=$paymentMethod)"
}
