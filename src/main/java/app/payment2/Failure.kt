/*
 * Wraps the exception from a failed load as a selection state.
 */
package app.payment2

data class Failure(
    val error: Exception
) : SelectionState()
