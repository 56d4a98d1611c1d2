/*
 * Wraps a Failure as a StateBase value that prints as Error(error=...).
 */
package app.flow2

import failure.Failure

data class ErrorState(val error: Failure) : StateBase() {
    override fun toString(): String = "Error(error=$error)"
}
