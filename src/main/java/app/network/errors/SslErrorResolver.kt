/*
 * Builds a coroutine block that passes an SSL handshake failure to scope.handleNetworkException
 * and wraps the result in an ErrorResult.
 */
package app.network.errors

import dk.brarono.oknetwork.error.ErrorInterceptor
import kotlinx.coroutines.CoroutineScope
import javax.net.ssl.SSLHandshakeException

internal fun <T> ErrorInterceptor.resolveSslError(
    sslError: SSLHandshakeException
): suspend CoroutineScope.() -> ApiResult<T> = {
    ErrorResult(scope.handleNetworkException(sslError))
}
