package app.network.errors

import dk.brarono.oknetwork.error.ErrorInterceptor
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * Covers every IOException subtype, such as socket timeouts; mapping is left to exceptionHandler.
 */
internal fun <T> ErrorInterceptor.resolveIoError(
    ioError: IOException
): suspend CoroutineScope.() -> ApiResult<T> = {
    exceptionHandler.handleNetworkException(ioError)
}
