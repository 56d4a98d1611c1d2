/*
 * Outcome of a payment method's validity check: valid, invalid, or conditional with an integer
 * reason.
 */
package dk.brarono.okdevicekit.entities

sealed class PaymentMethodValidity {
    /**
     * As a data class it generates its own equals over reason, so the class-only rule below
     * applies to Valid and Invalid.
     */
    data class Conditional(val reason: Int): PaymentMethodValidity()
    object Valid: PaymentMethodValidity()
    object Invalid: PaymentMethodValidity()

    // Instances of the same class are considered equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
