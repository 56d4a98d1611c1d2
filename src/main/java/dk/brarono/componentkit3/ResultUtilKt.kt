/*
 * Extension helpers for Result that handle each of its three cases, Success, Error and Cancelled,
 * in its own branch. Transforming helpers build a new Result and pass Cancelled through, callback
 * helpers return the receiver so calls can be chained, and predicates test the case or compare two
 * results.
 */
package dk.brarono.componentkit3

import java.util.concurrent.CancellationException

fun <V1, V2, E : Throwable> Result<V1, E>.mapValue(
    transform: (value: V1) -> V2
): Result<V2, E> = when (this) {
    is Result.Success -> Result.success(transform.invoke(this.value))
    is Result.Error -> Result.error(this.error)
    Result.Cancelled -> Result.Cancelled
}

/**
 * Chains a step that can itself fail or cancel: the transform runs only on success, and its result
 * is returned as is.
 */
fun <V1, V2, E : Throwable> Result<V1, E>.flatMapValue(
    transform: (value: V1) -> Result<V2, E>
): Result<V2, E> = when (this) {
    is Result.Success -> transform.invoke(this.value)
    is Result.Error -> Result.error(this.error)
    Result.Cancelled -> Result.cancelled()
}

fun <V, E1 : Throwable, E2 : Throwable> Result<V, E1>.mapError(
    transform: (error: E1) -> E2
): Result<V, E2> = when (this) {
    is Result.Success -> Result.success(this.value)
    is Result.Error -> Result.error(transform.invoke(this.error))
    Result.Cancelled -> Result.Cancelled
}

fun <V1, V2, E1 : Throwable, E2 : Throwable> Result<V1, E1>.transform(
    transformValue: (value: V1) -> V2,
    transformErr: (error: E1) -> E2,
): Result<V2, E2> = when (this) {
    is Result.Success -> Result.success(transformValue.invoke(this.value))
    is Result.Error -> Result.error(transformErr.invoke(this.error))
    Result.Cancelled -> Result.Cancelled
}

/**
 * Unlike mapValue this returns a bare V2?: transform runs only on success, and the rebuilt result
 * is read back through valueOrNull.
 */
fun <V1, V2, E : Throwable> Result<V1, E>.mapTo(
    transform: (value: V1) -> V2
): V2? = when (this) {
    is Result.Success -> Result.success(transform.invoke(this.value))
    is Result.Error -> Result.error(this.error)
    Result.Cancelled -> Result.Cancelled
}.valueOrNull

@Deprecated("")
fun <V, E : Throwable> Result<V, E>.getValueOrThrow(): V = when (this) {
    is Result.Success -> this.value
    is Result.Error -> throw this.error
    // A cancelled result holds no error, so a new CancellationException with no message is thrown
    // instead.
    Result.Cancelled -> throw CancellationException()
}

fun <V, E : Throwable> Result<V, E>.isSuccess(): Boolean = this is Result.Success

fun <V, E : Throwable> Result<V, E>.isError(): Boolean = this is Result.Error

fun <V, E : Throwable> Result<V, E>.isCancel(): Boolean = this is Result.Cancelled

fun <V, E : Throwable> Result<V, E>.ifSuccess(
    action: (value: V) -> Unit
): Result<V, E> = this.also { result ->
    when (result) {
        is Result.Success -> action.invoke(result.value)
        is Result.Error -> Unit
        Result.Cancelled -> Unit
    }
}

fun <V, E : Throwable> Result<V, E>.ifSuccessAndValueNotNull(
    action: (value: V) -> Unit
): Result<V, E> = this.also {
    // Copying the property into a local lets the null check smart-cast it, so action gets a
    // non-null value; a success holding null runs nothing.
    val valueOrNull = valueOrNull
    if (isSuccess() && valueOrNull != null) {
        action.invoke(valueOrNull)
    }
}

fun <V, E : Throwable> Result<V, E>.ifError(
    action: (error: E) -> Unit
): Result<V, E> = this.also { result ->
    when (result) {
        is Result.Success -> Unit
        is Result.Error -> action.invoke(result.error)
        Result.Cancelled -> Unit
    }
}

fun <V, E : Throwable> Result<V, E>.ifCancel(
    action: () -> Unit
): Result<V, E> = this.also { result ->
    when (result) {
        is Result.Success -> Unit
        is Result.Error -> Unit
        Result.Cancelled -> action.invoke()
    }
}

fun <V, E : Throwable> Result<V, E>.ifEitherErrorOrCancel(
    action: (error: E?) -> Unit
): Result<V, E> = this.also { result ->
    when (result) {
        is Result.Success -> Unit
        is Result.Error -> action.invoke(errorOrNull)
        Result.Cancelled -> action.invoke(errorOrNull)
    }
}

fun <V, E : Throwable> Result<V, E>.isSameAs(other: Result<V, E>): Boolean = when (this) {
    // Cancelled matches any other Cancelled, while Error and Success compare their payloads with
    // ==, so equal but distinct objects count as the same.
    Result.Cancelled -> other.isCancel()
    is Result.Error -> other is Result.Error && this.error == other.error
    is Result.Success -> other is Result.Success && this.value == other.value
}
