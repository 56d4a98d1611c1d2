/*
 * Wraps a CheckoutInfo as a Badge with equality delegated to the data class. Its toString text
 * matches CheckoutStep2's, yet the two never compare equal because equals checks the type.
 */
package app.action

class CheckoutStepEvent(val checkoutInfo: CheckoutInfo) : Badge() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutStepEvent) return false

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
