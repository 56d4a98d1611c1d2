package dk.brarono.componentkit3

/**
 * Map a [Result]'s success value to another value. Immediately return, without doing anything, if the result is
 * [Result.Error].
 */
fun <S, S2, E : Throwable> Result<S, E>.map(transform: (S) -> S2): Result<S2, E> = when (this) {
    is Result.Success -> Result.success(transform.invoke(this.value))
    is Result.Error -> Result.error(this.error)
    is Result.Cancelled -> Result.cancelled()
}

/**
 * This value as a successful [Result].
 */
fun <S> S.success(): Result<S, Nothing> = Result.success(this)

/**
 * This throwable as a failed [Result].
 */
fun <E : Throwable> E.error(): Result<Nothing, E> = Result.error(this)
