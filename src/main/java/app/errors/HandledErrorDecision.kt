/*
 * A ValidationState recording which Event was picked for a handled error; equality and hash depend
 * only on that Event.
 */
package app.errors

class HandledErrorDecision(val decision: Event) : ValidationState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandledErrorDecision) return false

        if (decision != other.decision) return false

        return true
    }

    override fun hashCode(): Int {
        return decision.hashCode()
    }

    override fun toString(): String {
        return "handledWithDecision(errorHandlerComponentDecision=$decision)"
    }
}
