/*
 * Pairs an error message with a PaymentMethod2 as a Badge. Equality, hashing and toString all take
 * paymentMethod first even though the constructor takes errorMessage first, so positional
 * arguments follow the constructor, not the printed text.
 */
package app.action

class OpenFailure(val errorMessage: String, val paymentMethod: PaymentMethod2) : Badge() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenFailure) return false

        if (paymentMethod != other.paymentMethod) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentMethod.hashCode()
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "openFailure(paymentMethod=$paymentMethod, errorMessage=$errorMessage)"
    }
}
