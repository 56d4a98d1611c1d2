/*
 * Wraps a PaymentMethod2 as a NavProvider whose destination is that same method; equality and
 * hashing depend only on it, so two instances holding equal methods compare equal.
 */
package app.action

class AddPaymentMethod(val paymentMethod: PaymentMethod2) : NavProvider() {
    override fun getDestination(): PaymentMethod2 = paymentMethod

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddPaymentMethod) return false

        if (paymentMethod != other.paymentMethod) return false

        return true
    }

    override fun hashCode(): Int {
        return paymentMethod.hashCode()
    }

    override fun toString(): String {
        return "Add(paymentMethod=$paymentMethod)"
    }
}
