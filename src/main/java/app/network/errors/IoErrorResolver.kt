package app.network.errors

import dk.brarono.oknetwork.error.ErrorInterceptor
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * Covers every IOException subtype, such as socket timeouts; mapping is left to the exception
 * handler.
 */
internal fun <T> ErrorInterceptor.resolveIoError(
    ioError: IOException
): suspend CoroutineScope.() -> ApiResult<T> = {
    ErrorResult(scope.handleNetworkException(ioError))
}
