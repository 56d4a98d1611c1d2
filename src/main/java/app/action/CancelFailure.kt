/*
 * Carries a failure message as a Badge with value semantics: instances with equal errorMessage
 * strings are equal, hash alike and print the same text.
 */
package app.action

class CancelFailure(val errorMessage: String) : Badge() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelFailure) return false

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return errorMessage.hashCode()
    }

    override fun toString(): String {
        return "cancelFailure(errorMessage=$errorMessage)"
    }
}
