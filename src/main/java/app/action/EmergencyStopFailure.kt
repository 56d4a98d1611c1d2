/*
 * Carries an emergency stop failure message as a Promotion; instances with equal errorMessage
 * strings are equal and hash alike, and toString shows the message.
 */
package app.action

class EmergencyStopFailure(val errorMessage: String) : Promotion() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmergencyStopFailure) return false

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return errorMessage.hashCode()
    }

    override fun toString(): String {
        return "emergencyStopFailure(errorMessage=$errorMessage)"
    }
}
