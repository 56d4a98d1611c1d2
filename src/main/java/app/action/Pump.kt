/*
 * Wraps a PaymentMethod2 as a Notice; a Pump and a Parking or Wash holding the same method are not
 * equal because equals checks the type first.
 */
package app.action

class Pump(val paymentMethod: PaymentMethod2) : Notice() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pump) return false

        if (paymentMethod != other.paymentMethod) return false

        return true
    }

    override fun hashCode(): Int {
        return paymentMethod.hashCode()
    }

    override fun toString(): String {
        return "pump(paymentMethod=$paymentMethod)"
    }
}
