/*
 * Extension helpers for Result2 that branch on whether the receiver is a Result.Success or a
 * Result.Error, then unwrap, transform, chain or inspect it. Mapping helpers build a new Result2,
 * while ifSuccess and ifError return the receiver itself so calls can be chained.
 */
package dk.brarono.componentkit3

/**
 * Folds both cases into one type U: exactly one of the two lambdas runs, chosen by the receiver's
 * case.
 */
fun <V, E : Throwable, U> Result2<V, E>.unwrap(
    unwrapValue: (value: V) -> U,
    unwrapErr: (error: E) -> U
): U =
    when (val result = this) {
        is Result.Success -> unwrapValue.invoke(result.value)
        is Result.Error -> unwrapErr.invoke(result.error)
    }

/**
 * Returns the same receiver unchanged, so a chain such as r.ifSuccess{...}.ifError{...} runs at
 * most one of its two actions.
 */
fun <V, E : Throwable> Result2<V, E>.ifSuccess(
    action: (value: V) -> Unit
): Result2<V, E> = this.also { result ->
    when (result) {
        is Result.Success -> action.invoke(result.value)
        is Result.Error -> Unit
    }
}

fun <V, E : Throwable> Result2<V, E>.ifError(
    action: (error: E) -> Unit
): Result2<V, E> = this.also { result ->
    when (result) {
        is Result.Success -> Unit
        is Result.Error -> action.invoke(result.error)
    }
}

/**
 * Map a [Result2]'s success value to another value. Immediately return, without doing anything, if the result is
 * [Result2.Error].
 */
fun <V1, V2, E : Throwable> Result2<V1, E>.mapValue(
    transform: (value: V1) -> V2
): Result2<V2, E> = when (val result = this) {
    is Result.Success -> Result2.Success(transform.invoke(result.value))
    is Result.Error -> result
}

/**
 * Map a [Result2]'s error value to another value. Immediately return, without doing anything, if the result is
 * [Result2.Success].
 */
fun <V, E1 : Throwable, E2 : Throwable> Result2<V, E1>.mapError(
    transform: (error: E1) -> E2
): Result2<V, E2> = when (val result = this) {
    is Result.Success -> result
    is Result.Error -> Result2.Error(transform.invoke(result.error))
}

fun <V1, V2, E1 : Throwable, E2 : Throwable> Result2<V1, E1>.mapEither(
    mapValue: (value: V1) -> V2,
    mapErr: (error: E1) -> E2
): Result2<V2, E2> = when (val result = this) {
    is Result.Success -> Result2.Success(mapValue.invoke(result.value))
    is Result.Error -> Result2.Error(mapErr.invoke(result.error))
}

/**
 * Map a [Result2]'s success value to another [Result2]. Does nothing if it's already an error.
 */
fun <V1, V2, E : Throwable> Result2<V1, E>.flatMap(
    transform: (value: V1) -> Result2<V2, E>
): Result2<V2, E> = when (val result = this) {
    is Result.Success -> transform.invoke(result.value)
    is Result.Error -> result
}

/**
 * Unwraps one nesting level: a success returns its inner Result2 as is, while an outer error is
 * rebuilt as a fresh Result.Error so its value type becomes V.
 */
fun <V, E : Throwable> Result2<Result2<V, E>, E>.flatten(): Result2<V, E> = when (val result = this) {
    is Result.Success -> result.value
    is Result.Error -> Result.Error(result.error)
}

/**
 * Throws the stored error itself rather than wrapping it, so callers catch the original exception
 * type E.
 */
fun <V, E : Throwable> Result2<V, E>.getOrThrow(): V = when (val result = this) {
    is Result.Success -> result.value
    is Result.Error -> throw result.error
}

/**
 * Only the two Result2 cases are mapped, so the converted Result is never Cancelled.
 */
fun <V, E : Throwable> Result2<V, E>.toResult(): Result<V, E> = when (val result = this) {
    is Result.Success -> Result.success(result.value)
    is Result.Error -> Result.error(result.error)
}

val <V, E : Throwable> Result2<V, E>.isSuccess: Boolean get() = this is Result.Success

val <V, E : Throwable> Result2<V, E>.isError: Boolean get() = this is Result.Error
