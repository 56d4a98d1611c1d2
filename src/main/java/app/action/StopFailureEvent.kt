/*
 * Carries a stop failure message as a ChargeAction; equal messages give equal instances, and its
 * toString matches StopFailure's, though equals rejects that type.
 */
package app.action

class StopFailureEvent(val errorMessage: String) : ChargeAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StopFailureEvent) return false

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return errorMessage.hashCode()
    }

    override fun toString(): String {
        return "stopFailure(errorMessage=$errorMessage)"
    }
}
