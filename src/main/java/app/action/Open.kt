/*
 * Pairs a transaction id with a PaymentMethod2 as a Badge; both must match for equality.
 */
package app.action

class Open(val transactionId: String, val paymentMethod: PaymentMethod2) : Badge() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Open) return false

        if (transactionId != other.transactionId) return false
        if (paymentMethod != other.paymentMethod) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash is 31 × transaction hash + method hash, so a change to either field changes the
        // value in most cases.
        var result = transactionId.hashCode()
        result = 31 * result + paymentMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "open(transactionId=$transactionId, paymentMethod=$paymentMethod)"
    }
}
