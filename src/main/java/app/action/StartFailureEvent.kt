/*
 * Pairs an error message with a PaymentMethod2 as a Promotion. Its toString text matches
 * StartFailure2's, but the two never compare equal because equals checks the type.
 */
package app.action

class StartFailureEvent(val errorMessage: String, val paymentMethod: PaymentMethod2) : Promotion() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartFailureEvent) return false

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
        return "startFailure(paymentMethod=$paymentMethod, errorMessage=$errorMessage)"
    }
}
