/*
 * Lists and deletes EV charging access groups through two injected endpoint wrappers: the list
 * call uses the one qualified as V2 and the delete uses the V1 one. Each request runs on the
 * injected IO dispatcher and becomes a SuccessResult, carrying the body and an unquoted ETag, or
 * an ErrorResult built by the network error handlers. NetworkingCoroutines.toResult turns that
 * into the Result2 returned to callers. Only a failed delete also reports a general error message
 * to the shared error handler.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.accessgroup

import android.content.Context
import api.ApiComponent
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.logging.AuthInterceptorProvider
import app.network.errors.ErrorResult
import app.network.errors.SuccessResult
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.remote.entities.accessgroup.EVAccessGroup
import dk.brarono.evcharging.remote.model.accessgroup.EVAccessGroupRequestComponent
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV1Qualifier
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV2Qualifier
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.NetworkingCoroutines
import dk.brarono.oknetwork.error.RequestErrorParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class EVAccessGroupRequestComponentImpl(
    @EVServiceV2Qualifier private val evEndpointWrapper: EVEndpointWrapper,
    @EVServiceV1Qualifier private val evEndpointWrapperV1: EVEndpointWrapper,
    private val apiErrorHandler: NetworkErrorHandler,
    private val errorHandler: Marker,
    private val firebaseCrashlyticsLogger: AuthInterceptorProvider,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val requestErrorParser: RequestErrorParser
) : ApiComponent(),
    EVAccessGroupRequestComponent {
    /**
     * The injected Marker must also be an ErrorHandlerComponent, because this cast runs during
     * construction and throws otherwise.
     */
    private val requestErrorHandler = NetworkErrorHandler2(
        errorHandler as ErrorHandlerComponent,
        false,
        firebaseCrashlyticsLogger,
        requestErrorParser
    )

    override suspend fun accessGroups(): Result2<List<EVAccessGroup>, Exception> {
        val apiResult = withContext(ioDispatcher) {
            try {
                val response = evEndpointWrapper.service.accessGroups()
                val body = response.body()
                // Both conditions must hold, so a successful status whose body is null or not a
                // list still goes to handleResponseError.
                if (response.isSuccessful && body is List<*>) {
                    // The ETag header is stored without its surrounding quotes
                    val eTag = response.headers()["ETag"]?.replace("\"", "")
                    SuccessResult(body, eTag)
                } else {
                    ErrorResult(apiErrorHandler.handleResponseError(response))
                }
            } catch (e: Exception) {
                // Any exception from the call or from reading the response is logged, parsed into
                // an outcome with the error parser, and resolved through both handlers into the
                // error value.
                NetworkingCoroutines.logError(e)
                val failure = NetworkingCoroutines.toOutcome(e, apiErrorHandler.requestErrorParser)
                ErrorResult(NetworkingCoroutines.handleOutcome(failure, requestErrorHandler, apiErrorHandler))
            }
        }
        // Converts the SuccessResult or ErrorResult into the Result2 the interface returns.
        return NetworkingCoroutines.toResult(apiResult)
    }

    override suspend fun deleteAccessGroup(accessGroupIdentifier: String): Result2<Unit, Exception> {
        val apiResult = withContext(ioDispatcher) {
            try {
                val response = evEndpointWrapperV1.service.deleteAccessGroup(accessGroupIdentifier)
                val body = response.body()
                // A successful delete may carry no body, so both null and Unit count as success
                // here.
                if (response.isSuccessful && (body == null || body is Unit)) {
                    // The ETag header is stored without its surrounding quotes
                    val eTag = response.headers()["ETag"]?.replace("\"", "")
                    SuccessResult(Unit, eTag)
                } else {
                    ErrorResult(apiErrorHandler.handleResponseError(response))
                }
            } catch (e: Exception) {
                NetworkingCoroutines.logError(e)
                val failure = NetworkingCoroutines.toOutcome(e, apiErrorHandler.requestErrorParser)
                ErrorResult(NetworkingCoroutines.handleOutcome(failure, requestErrorHandler, apiErrorHandler))
            }
        }
        val result = NetworkingCoroutines.toResult(apiResult)
        // Only the error path reports to the error handler; the result itself is still returned
        // unchanged, so callers see the failure as well.
        if (result is Result.Error<*>) {
            // The error is assumed to be an APIDictionaryComponentError, and any other type makes
            // this cast throw.
            val error = result.error as APIDictionaryComponentError
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(
                HandleableException().apply {
                    errorMessage = context.getString(R.string.error_general_message)
                    code = error.code
                    // The report pairs the generic error message with the server's error code and
                    // is passed on as not yet handled.
                    isHandled = false
                }
            )
        }
        return result
    }
}
