/*
 * Adapts a plain Kotlin function to ButtonAction, so execute runs it, with equality and hashing
 * taken from the wrapped function object.
 */
package app.checkout

import dialogs.ButtonAction

class FunctionExecutable(private val action: () -> Unit) : ButtonAction {
    override fun execute() {
        action()
    }

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is FunctionExecutable && action == other.action

    override fun hashCode(): Int = action.hashCode()
}
