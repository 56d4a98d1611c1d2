/*
 * Holds a dialog's title and message, plus an optional hidden message and action, and an Outcome
 * that defaults to SuccessOutcome.instance. Equality and hashing cover all five fields, so two
 * messages match only when their actions also match under ErrorMessageAction's equals.
 */
package app.errors

class ErrorMessage(
    val title: String,
    val message: String,
    val hiddenMessage: String?,
    val action: ErrorMessageAction? = null,
    val type: Outcome = SuccessOutcome.instance
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorMessage) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (hiddenMessage != other.hiddenMessage) return false
        if (action != other.action) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        // Null optional fields contribute 0 to the hash.
        result = 31 * result + (hiddenMessage?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorMessage(title=$title, message=$message, hiddenMessage=$hiddenMessage, action=$action, type=$type)"
    }
}
