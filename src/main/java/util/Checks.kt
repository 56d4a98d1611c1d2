package util

/** Argument check: throws IllegalArgumentException when the condition is false. */
object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
