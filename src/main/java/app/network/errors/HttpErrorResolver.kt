/*
 * Builds a coroutine block that has requestErrorParser create an error from the error data, the
 * HTTP status code and eventid. It then passes that error through errorHandler.handleError and
 * wraps the outcome in an ErrorResult.
 */
package app.network.errors

import dk.brarono.oknetwork.error.ErrorData
import dk.brarono.oknetwork.error.ErrorInterceptor
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

internal fun <T> ErrorInterceptor.resolveHttpError(
    errorData: ErrorData,
    requestNetworkResponse: Response,
    eventid: String
): suspend CoroutineScope.() -> ApiResult<T> = {
    val temp = errorHandler.requestErrorParser.buildError(errorData, requestNetworkResponse.code, eventid)
    ErrorResult(errorHandler.handleError(temp))
}
