/*
 * Pairs a payment method with whether the user may change it, as one view state. Its toString
 * prints as selected(...) instead of the data class default name.
 */
package products

import dk.brarono.okdevicekit.entities.PaymentMethod

data class SelectedPaymentMethod(
    val paymentMethod: PaymentMethod,
    val allowsChanging: Boolean,
) : ViewState() {
    override fun toString(): String =
        "selected(paymentMethod=$paymentMethod, allowsChanging=$allowsChanging)"
}
