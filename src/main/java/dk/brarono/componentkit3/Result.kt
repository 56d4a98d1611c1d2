/*
 * Outcome that is either cancelled, a success with a value, or an error holding a Throwable; the
 * constructors are internal, so outside code uses the companion factories.
 */
package dk.brarono.componentkit3

sealed class Result<out S, out E : Throwable> {
    data object Cancelled : Result<Nothing, Nothing>()

    @ConsistentCopyVisibility
    data class Success<S> internal constructor(val value: S) : Result<S, Nothing>(), Result2<S, Nothing>

    @ConsistentCopyVisibility
    data class Error<E : Throwable> internal constructor(val error: E) : Result<Nothing, E>(), Result2<Nothing, E>

    /**
     * Null for Cancelled and Error, and also for a Success holding null.
     */
    val valueOrNull: S? get() = (this as? Success)?.value
    val errorOrNull: E? get() = (this as? Error)?.error

    companion object {
        fun <S, E : Throwable> cancelled(): Result<S, E> = Cancelled
        fun <S, E : Throwable> success(value: S): Result<S, E> = Success(value)
        fun <S, E : Throwable> error(error: E): Result<S, E> = Error(error)
    }
}
