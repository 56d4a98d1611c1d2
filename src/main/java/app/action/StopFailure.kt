/*
 * Carries a stop failure message as a ChargingAction; equal messages give equal instances, and its
 * toString matches StopFailureEvent's without the two ever comparing equal.
 */
package app.action

class StopFailure(val errorMessage: String) : ChargingAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StopFailure) return false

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
