package app.network.errors

/**
 * The outcome of an API call: a [SuccessResult] with the value and the response ETag, or an
 * [ErrorResult].
 */
sealed class ApiResult<out T>
