/*
 * Runs a suspend network call on a given dispatcher and turns any thrown Exception into an error
 * result. A failure is first logged, then classified by toOutcome into a mapped API error or an
 * unknown outcome. handleOutcome then routes it: transport errors go to NetworkErrorHandler2,
 * other mapped errors go to NetworkErrorHandler, and unclassified failures become a fresh
 * unknownError. toResult converts the wrapper into Result2 for callers.
 */
package dk.brarono.oknetwork.error

import app.logging2.Logger2 as Logger
import app.network.errors.ApiErrorInfo
import app.network.errors.ApiErrorOutcome
import app.network.errors.ApiResult as ResultWrapper
import app.network.errors.ErrorResult
import app.network.errors.SuccessResult
import app.network.errors.UnknownErrorOutcome
import dk.brarono.componentkit3.Result2
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import retrofit2.HttpException

object NetworkingCoroutines {
/**
 * Both handlers are needed. handle1 also supplies the parser that toOutcome uses for HTTP errors.
 */
internal suspend fun <T> executeSuspend(
    dispatcher : CoroutineDispatcher,
    handle: NetworkErrorHandler2,
    handle1: NetworkErrorHandler,
    block: suspend () -> T
): ResultWrapper<T> {
    return withContext(dispatcher) {
        try {
            SuccessResult(block(), null)
        } catch (e: Exception) {
            logError(e)
            ErrorResult(handleOutcome(toOutcome(e, handle1.requestErrorParser), handle, handle1))
        }
    }
}

/**
 * SerializationException is itself a RuntimeException, so it must be tested first. Checked
 * exceptions such as IOException are not logged here.
 */
fun logError(e: Exception) {
    when (e) {
        is SerializationException -> Logger.e(e, "[NetworkingCoroutines] Serialization error")
        is RuntimeException -> Logger.e(e, "[NetworkingCoroutines] Unknown error")
    }
}


/**
 * The order of the branches matters. An error already thrown as APIDictionaryComponentError, for
 * example by the interceptor, is kept as is rather than being remapped as an I/O failure.
 */
internal fun toOutcome(e: Exception, requestErrorParser: RequestErrorParser): ApiErrorInfo {
    return when (e) {
        // Already mapped: the error the ErrorInterceptor throws for an error response.
        is APIDictionaryComponentError -> ApiErrorOutcome(e)

        is IOException -> {
            val mapped = RequestErrorParser.mapNetworkException(e)
            ApiErrorOutcome(mapped)
        }

        is HttpException -> {
            // Reads the error body from the Retrofit response carried by the exception.
            val mapped = requestErrorParser.mapResponseError(e.response())
            ApiErrorOutcome(mapped)
        }

        is SerializationException -> {
            // Serialization and runtime failures lose their details and become a plain unknown
            // outcome.
            UnknownErrorOutcome()
        }

        is RuntimeException -> {
            UnknownErrorOutcome()
        }
        else -> {
            UnknownErrorOutcome()
        }
    }
}

/**
 * The when over the error cases lists every subtype, so adding a new error case requires choosing
 * a route here.
 */
suspend fun handleOutcome(
    outcome: ApiErrorInfo,
    handle: NetworkErrorHandler2,
    handle1: NetworkErrorHandler,
): APIDictionaryComponentError {
    return when (outcome) {
        is ApiErrorOutcome -> {
            val e = outcome.error
            when (e) {
                is APIDictionaryComponentError.networkError,
                is APIDictionaryComponentError.noCertificateTransparencyError,
                is APIDictionaryComponentError.notConnectedToInternet -> {
                    // Connectivity and certificate errors skip the code-based recovery in
                    // NetworkErrorHandler.
                    handle.handleApiError(e)
                }

                is APIDictionaryComponentError.deserializationError,
                is APIDictionaryComponentError.notModified,
                is APIDictionaryComponentError.unknownError,
                is APIDictionaryComponentError.apiError,
                is APIDictionaryComponentError.definedApiError,
                is APIDictionaryComponentError.definedApiErrorWithData -> {
                    return handle1.handleError(e)
                }
            }
        }

        is UnknownErrorOutcome -> {
            // A new unknownError, which maps to code 90006.
            APIDictionaryComponentError.unknownError()
        }
    }
}

/**
 * Keeps the value on success and the mapped error on failure.
 */
fun <T> toResult(result: ResultWrapper<T>): Result2<T, APIDictionaryComponentError> = when (result) {
    is SuccessResult -> Result2.Success(result.value)
    is ErrorResult -> Result2.Error(result.error)
}
}
