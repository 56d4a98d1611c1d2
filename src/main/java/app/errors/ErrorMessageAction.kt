/*
 * Pairs a button title with a callback; two actions are equal when the titles match and the
 * callbacks are equal objects, which for a plain lambda means the same instance.
 */
package app.errors

class ErrorMessageAction(val title: String, val action: () -> Unit) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorMessageAction) return false

        if (title != other.title) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorMessageAction(title=$title, action=$action)"
    }
}
