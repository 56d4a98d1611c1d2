/*
 * Sends one consent choice to the backend on the injected dispatcher and converts the HTTP
 * response, or any thrown exception, into a Result2 carrying either Unit or an
 * APIDictionaryComponentError. Response errors are mapped by apiErrorHandler, while exceptions are
 * logged and routed through requestErrorHandler as well. After conversion, any error is also
 * passed as an unhandled HandleableException to the error handler before the result is returned to
 * the caller.
 */
package dk.brarono.okbilistkit.components.models.user

import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okdevicekit.entities.user_consent.UserConsent
import dk.brarono.okdevicekit.entities.user_consent.UserConsentType
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import dk.brarono.oknetwork.error.NetworkingCoroutines.handleOutcome
import dk.brarono.oknetwork.error.NetworkingCoroutines.logError
import dk.brarono.oknetwork.error.NetworkingCoroutines.toOutcome
import dk.brarono.oknetwork.error.toResult
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging.AuthInterceptorProvider
import app.network.errors.ErrorResult
import app.network.errors.SuccessResult

class UserConsentRequestComponentImpl(
    private val okServiceInterface: OKServiceInterface,
    private val apiErrorHandler: NetworkErrorHandler,
    private val errorHandler: Marker,
    private val firebaseCrashlyticsLogger: AuthInterceptorProvider,
    private val dispatcher : CoroutineDispatcher,
    private val requestErrorParser: RequestErrorParser
) : UserConsentRequestComponent {

    /**
     * Built once per instance, and the cast requires the injected Marker to be an
     * ErrorHandlerComponent, otherwise construction throws ClassCastException.
     */
    private val requestErrorHandler = NetworkErrorHandler2(
        errorHandler as ErrorHandlerComponent,
        false,
        firebaseCrashlyticsLogger,
        requestErrorParser
    )

    override suspend fun syncUserConsent(
        consentType: UserConsentType,
        isConsented: Boolean
    ): Result2<Unit, out APIDictionaryComponentError> {
        // The innerX label lets both branches return a SuccessResult or ErrorResult from the
        // lambda, which toResult then converts.
        val result = withContext(dispatcher) innerX@{
            try {
                val response =
                    okServiceInterface.syncUserConsent(UserConsent(isConsented, consentType))

                val body = response.body()
                // A successful status alone is not enough, because a null body also falls to the
                // error branch.
                return@innerX if (response.isSuccessful && body is Unit) {
                    SuccessResult<Unit>(
                        value = body,
                        // Strip the quotes around the ETag value
                        response.headers()["ETag"]?.replace("\"", "")
                    )
                } else {
                    val errorResponse = apiErrorHandler.handleResponseError(response)
                    ErrorResult(error = errorResponse)
                }
            } catch (exception: Exception) {
                logError(exception)

                // Parsing uses apiErrorHandler's parser rather than the injected
                // requestErrorParser.
                val requestOutcome =
                    toOutcome(exception, apiErrorHandler.requestErrorParser)
                val errorResponse =
                    handleOutcome(
                        requestOutcome,
                        requestErrorHandler,
                        apiErrorHandler
                    )
                ErrorResult(error = errorResponse)
            }
        }.toResult()
        // Successful results pass through untouched, and only errors are reported.
        if (result is Result.Error) {
            val error = result.error
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(
                HandleableException().apply {
                    setErrorMessage(error.errorMessage)
                    setCode(error.code)
                    // The exception is marked unhandled and carries the API error's message and
                    // code.
                    setHandled(false)
                }
            )
        }
        return result
    }
}
