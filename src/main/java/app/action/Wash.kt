/*
 * Describes a wash purchase as a Notice from a payment method, product name and text price; all
 * three must match for equality.
 */
package app.action

class Wash(
    val paymentMethod: PaymentMethod2,
    val washProductName: String,
    val price: String
) : Notice() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Wash) return false

        if (paymentMethod != other.paymentMethod) return false
        if (washProductName != other.washProductName) return false
        // Price is compared as a String, so formatting differences such as "5" and "5.0" make
        // otherwise identical instances unequal.
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentMethod.hashCode()
        result = 31 * result + washProductName.hashCode()
        result = 31 * result + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "wash(paymentMethod=$paymentMethod, washProductName=$washProductName, price=$price)"
    }
}
