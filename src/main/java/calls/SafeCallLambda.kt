package calls

import app.network.errors.ApiResult
import app.network.errors.ErrorResult
import app.network.errors.SuccessResult
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.NetworkingCoroutines
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Runs [request] and answers its outcome as an [ApiResult]: the body (and ETag) of a successful
 * response, or the error the app's error handlers make of a failed response or of the request's
 * exception. Nothing is thrown. [kind] 17 is the charger request of the retry flow.
 */
class SafeCallLambda(
    private val request: suspend () -> Response<*>,
    private val requestErrorHandler: NetworkErrorHandler2,
    private val errorMapper: NetworkErrorHandler,
    val kind: Int,
) : suspend (CoroutineScope) -> ApiResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<Any?> =
        try {
            val res = request()
            if (res.isSuccessful) {
                SuccessResult(res.body(), res.headers()["ETag"])
            } else {
                ErrorResult(errorMapper.handleResponseError(res))
            }
        } catch (ex: Exception) {
            NetworkingCoroutines.logError(ex)
            ErrorResult(
                NetworkingCoroutines.handleOutcome(
                    NetworkingCoroutines.toOutcome(ex, errorMapper.requestErrorParser),
                    requestErrorHandler,
                    errorMapper
                )
            )
        }
}
