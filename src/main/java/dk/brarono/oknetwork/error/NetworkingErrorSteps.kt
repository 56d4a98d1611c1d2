package dk.brarono.oknetwork.error

import app.network.errors.ApiErrorInfo
import app.network.errors.ApiResult as ResultWrapper
import dk.brarono.componentkit3.Result2

/**
 * The steps of [NetworkingCoroutines] in receiver form, for request components that chain them on
 * a caught exception: log it, classify it, let the handlers map it, and turn the call's result
 * into a [Result2].
 */
fun Exception.logError() = NetworkingCoroutines.logError(this)

fun Exception.toOutcome(requestErrorParser: RequestErrorParser): ApiErrorInfo =
    NetworkingCoroutines.toOutcome(this, requestErrorParser)

suspend fun ApiErrorInfo.handleOutcome(
    handle: NetworkErrorHandler2,
    handle1: NetworkErrorHandler,
): APIDictionaryComponentError = NetworkingCoroutines.handleOutcome(this, handle, handle1)

fun <T> ResultWrapper<T>.toResult(): Result2<T, APIDictionaryComponentError> = NetworkingCoroutines.toResult(this)
