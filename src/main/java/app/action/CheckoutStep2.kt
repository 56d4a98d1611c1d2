/*
 * Wraps a CheckoutInfo as a Promotion with equality delegated to the data class. Its toString text
 * matches CheckoutStepEvent's, yet the two never compare equal because equals checks the type.
 */
package app.action

class CheckoutStep2(val checkoutInfo: CheckoutInfo) : Promotion() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutStep2) return false

        if (checkoutInfo != other.checkoutInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return checkoutInfo.hashCode()
    }

    override fun toString(): String {
        return "checkoutStep(checkoutInfo=$checkoutInfo)"
    }
}
