/*
 * Decides whether a payment method, possibly null, is expected to carry a PIN.
 */
@file:JvmName("PaymentMethodKt")

package dk.brarono.okdevicekit.entities

fun PaymentMethod?.supposedToHavePinCode(): Boolean {
    if (this is OkCard && this.isGiftCard()) {
        return false
    }
    val supposed = listOf(PaymentMethodType.okCard, PaymentMethodType.paymentCard, PaymentMethodType.psp)
    // A null receiver gives a null type, which is not in the list, so the result is false;
    // mobilePay and UNKNOWN are also false.
    return supposed.contains(this?.type)
}
