/*
 * Describes a started wash as a Promotion from a transaction id, product name, price and payment
 * method; all four must match for equality, and toString begins "start(" like Start's.
 */
package app.action

class StartWash(
    val transactionId: String,
    val washProductName: String,
    val price: String,
    val paymentMethod: PaymentMethod2
) : Promotion() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartWash) return false

        if (transactionId != other.transactionId) return false
        if (washProductName != other.washProductName) return false
        // Price is a String here, compared as text, so "9.90" and "9.9" count as different prices
        // even though they name the same amount.
        if (price != other.price) return false
        if (paymentMethod != other.paymentMethod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transactionId.hashCode()
        result = 31 * result + washProductName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + paymentMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "start(transactionId=$transactionId, washProductName=$washProductName, price=$price, paymentMethod=$paymentMethod)"
    }
}
