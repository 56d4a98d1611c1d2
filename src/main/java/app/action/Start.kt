/*
 * Describes a started charge as a ChargeAction, with an optional numeric price; transaction id,
 * payment method and price must all match for equality.
 */
package app.action

class Start(
    val transactionId: String,
    val paymentMethod: PaymentMethod2,
    val price: Double?
) : ChargeAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Start) return false

        if (transactionId != other.transactionId) return false
        if (paymentMethod != other.paymentMethod) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transactionId.hashCode()
        result = 31 * result + paymentMethod.hashCode()
        // A null price contributes 0 to the hash, so instances without a price still hash
        // consistently and two null prices compare equal.
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "start(transactionId=$transactionId, paymentMethod=$paymentMethod, price=$price)"
    }
}
