/*
 * Fetches and finalizes an EV charging invitation through the EV endpoint, running each HTTP call
 * on the injected IO dispatcher. Both methods follow one path: call the service, treat a
 * successful response with a body of the expected type as success (keeping the ETag header), send
 * other responses to the API error handler, and route thrown exceptions through logging, outcome
 * conversion and the shared request error handler. The call result is then converted to the
 * component's result type. Finalization also checks the returned finalize status, and only
 * Finalized counts as success.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.onboarding

import api.ApiComponent
import app.logging.AuthInterceptorProvider as FirebaseCrashlyticsLogger
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.remote.entities.onboarding.EVSelbeRixInvitationFinalizeResponse
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpoint
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV1Qualifier
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler as APIErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.NetworkingCoroutines
import dk.brarono.oknetwork.error.RequestErrorParser
import app.errors.ErrorHandlerComponent as ErrorHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.network.errors.ErrorResult as CallFailure
import app.network.errors.ApiResult as CallResult
import app.network.errors.SuccessResult as CallSuccess

class EVSelbeRixInvitationRequestComponentImpl(
    @param:EVServiceV1Qualifier private val evEndpointWrapper: EVEndpointWrapper,
    private val apiErrorHandler: APIErrorHandler,
    private val errorHandler: ErrorHandler,
    private val firebaseCrashlyticsLogger: FirebaseCrashlyticsLogger,
    private val ioDispatcher: CoroutineDispatcher,
    private val requestErrorParser: RequestErrorParser,
) : ApiComponent(), EVSelbeRixInvitationRequestComponent {

    /**
     * Read from the wrapper once at construction; both methods call this same service.
     */
    private val service: EVEndpoint = evEndpointWrapper.service

    /**
     * Built once and shared by the exception branches of both methods, where it is passed to
     * handleOutcome.
     */
    private val requestErrorHandler = NetworkErrorHandler2(
        errorHandler,
        false,
        firebaseCrashlyticsLogger,
        requestErrorParser
    )

    override suspend fun invitationDetails(invitationId: String): Result2<EVInvitationDetails, APIDictionaryComponentError> {
        // The request and the body read both run on ioDispatcher, and the caller resumes in its
        // own context with the finished call result.
        val callResult: CallResult<EVInvitationDetails> = withContext(ioDispatcher) {
            try {
                val response = service.invitationDetails(invitationId)
                val body = response.body()
                // The type check also sends a successful response with a missing body to the
                // failure branch, so a 2xx reply with an empty body becomes a CallFailure through
                // handleResponseError.
                if (response.isSuccessful && body is EVInvitationDetails) {
                    // The ETag is kept without its surrounding quotes
                    val eTag = response.headers()["ETag"]?.replace("\"", "")
                    // If the response has no ETag header, eTag is null and the call still counts
                    // as a success.
                    CallSuccess(body, eTag)
                } else {
                    CallFailure(apiErrorHandler.handleResponseError(response))
                }
            } catch (e: Exception) {
                // An exception is logged first and then converted to an outcome with the handler's
                // parser, so transport failures end up as the same CallFailure type as error
                // responses.
                NetworkingCoroutines.logError(e)
                val failure = NetworkingCoroutines.toOutcome(e, apiErrorHandler.requestErrorParser)
                CallFailure(NetworkingCoroutines.handleOutcome(failure, requestErrorHandler, apiErrorHandler))
            }
        }
        return NetworkingCoroutines.toResult(callResult)
    }

    override suspend fun finalizeInvitation(invitationId: String): Result2<Unit, APIDictionaryComponentError> {
        val callResult: CallResult<EVSelbeRixInvitationFinalizeResponse> = withContext(ioDispatcher) {
            try {
                val response = service.finalizeInvitation(invitationId)
                val body = response.body()
                if (response.isSuccessful && body is EVSelbeRixInvitationFinalizeResponse) {
                    // The ETag is kept without its surrounding quotes
                    val eTag = response.headers()["ETag"]?.replace("\"", "")
                    CallSuccess(body, eTag)
                } else {
                    CallFailure(apiErrorHandler.handleResponseError(response))
                }
            } catch (e: Exception) {
                NetworkingCoroutines.logError(e)
                val failure = NetworkingCoroutines.toOutcome(e, apiErrorHandler.requestErrorParser)
                CallFailure(NetworkingCoroutines.handleOutcome(failure, requestErrorHandler, apiErrorHandler))
            }
        }
        // A successful call is only half the check, because the body's finalize status decides the
        // final result.
        return NetworkingCoroutines.toResult(callResult).let { result ->
            when (result) {
                is Result.Success -> {
                    // fromFinalizeStatus can return null, which the null case below handles
                    // together with the non-final statuses.
                    when (
                        EVSelbeRixInvitationFinalizeStatus.fromFinalizeStatus(
                            result.value.finalizeStatus
                        )
                    ) {
                        EVSelbeRixInvitationFinalizeStatus.Finalized -> {
                            Result2.Success(Unit)
                        }
                        // AlreadyOnboarded, InvitationExpired and an unrecognized status all give
                        // the same unknownError, so callers see them as one failure.
                        EVSelbeRixInvitationFinalizeStatus.AlreadyOnboarded,
                        EVSelbeRixInvitationFinalizeStatus.InvitationExpired,
                        null -> {
                            // Only the status is read from the response; the rest of the finalize
                            // body is dropped, and success carries Unit.
                            Result2.Error(APIDictionaryComponentError.unknownError())
                        }
                    }
                }
                is Result.Error -> result
            }
        }
    }
}
