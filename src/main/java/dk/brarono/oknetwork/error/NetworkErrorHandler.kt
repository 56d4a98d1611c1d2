/*
 * Applies app-level recovery to mapped API errors. handleResponseError maps and logs a Retrofit
 * error response, then passes the result to handleError. handleError returns errors unchanged
 * except for selected definedApiError codes.
 */
package dk.brarono.oknetwork.error

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.ValidationState
import network.error.NetworkErrorLogger
import retrofit2.Response

/**
 * shouldHandle switches recovery off. The recovery branches cast errorHandler to
 * ErrorHandlerComponent, so it must be one.
 */
class NetworkErrorHandler(
    private val errorHandler: Marker,
    private val shouldHandle: Boolean,
    internal val requestErrorParser: RequestErrorParser,
) {
    suspend fun handleError(e: APIDictionaryComponentError): APIDictionaryComponentError {
        return if (!shouldHandle) {
            // With handling off, a definedApiError is replaced by a new instance built from its
            // code alone.
            if (e is APIDictionaryComponentError.definedApiError) {
                APIDictionaryComponentError.definedApiError(e.code)
            } else e
        } else {
            if (e is APIDictionaryComponentError.definedApiError) {
                val nahError = e.code
                when (nahError) {
                    // These codes wait for reversed recovery. The resulting ValidationState sets
                    // isHandled. A missing or non-ValidationState result yields a fresh generic
                    // apiError instead.
                    10101, 10110, 10111, 10100, 10155, 10001, 10002, 10003, 10004, 10005 -> {
                        val result = (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(e).waitForResult()
                        val valid = (result.valueOrNull as ValidationState?)?.isValid() ?: return APIDictionaryComponentError.apiError()
                        e.isHandled = valid
                        return e
                    }
                    // Waits for recovery, then returns a new apiError marked handled that keeps
                    // the original code, for example 300002.
                    300001, 300002 -> {
                        (errorHandler as ErrorHandlerComponent).recoverFromError(e).waitForResult()
                        APIDictionaryComponentError.apiError().also {
                            it.isHandled = true
                            it.code = nahError
                        }
                    }
                    else -> e
                }
            } else e
        }
    }

    /**
     * The correlation ID is read from the response headers, and the placeholder is used when
     * absent. The path is the last URL segment, with a fallback of "Unknown Path".
     */
    suspend fun handleResponseError(response: Response<*>): APIDictionaryComponentError {
        val e = requestErrorParser.mapResponseError(response)

        val statusCode = response.code()
        val correlationId = response.headers()["X-Correlation-ID"] ?: "X-Correlation-ID-Is-Not-Set"
        val endpoint = response.raw()?.request?.url?.encodedPathSegments?.lastOrNull() ?: "Unknown Path"

        NetworkErrorLogger.logError(
            httpStatus = statusCode,
            errorCode = e.code,
            message = "Network request failed",
            path = endpoint,
            method = response.raw().request.method,
            traceId = correlationId
        )

        // Logging happens before recovery, so every response error is logged whether or not it is
        // later handled.
        return handleError(e)
    }
}
