/*
 * Fetches the user's message list and marks a message as read through UserCommunicationService,
 * and hands each outcome back as a Promise. Both public methods create the promise, return it at
 * once and run the request later in a coroutine on the IO dispatcher. A successful response
 * becomes MessagesData. HTTP failures and thrown exceptions both become an ErrorResult, which
 * handleRequestError maps to a MessagesApiError before rejecting the promise. getMessages first
 * reads the stored user to get the id it sends along with the local ETag.
 */
package dk.brarono.okbilistkit.components.models.messages

import androidx.compose.runtime.internal.StabilityInferred
import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.messages.network.v2.MarkMessageAsReadRequest
import dk.brarono.okbilistkit.components.models.messages.network.v2.MessagesListResponse
import dk.brarono.okbilistkit.network.UserCommunicationService
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkingCoroutines
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as RequestErrorHandler
import app.network.errors.ErrorHandlingConfig
import app.network.errors.ErrorResult
import app.network.errors.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging2.Logger2 as Logger

@StabilityInferred(parameters = 0)
internal class MessagesRequestComponent(
    private val userCommunicationService: UserCommunicationService,
    private val userStoreComponent: UserStoreComponentInterface,
    private val requestErrorHandler: RequestErrorHandler,
    private val apiErrorHandler: ErrorHandlingConfig
) :
    ApiComponent(), MessagesRequestComponentInterface {

    /**
     * Both requests launch into this scope, so they run on the IO dispatcher and are not tied to
     * the caller's lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun getMessages(
        currentLocalETag: String?,
        deviceId: String
    ): Promise<MessagesData, HandleableException, Any?> {
        val promise = Promise<MessagesData, HandleableException, Any?>()
        async {
            // waitForResult waits for the user store's answer before the request is built, so the
            // user id is known when the coroutine starts.
            val localUser = userStoreComponent.user().waitForResult().valueOrNull

            // When no user or remote user is available, this id is null and the request is still
            // sent with a null id.
            var mokUserNumber: Int? = localUser?.remoteUser?.id

            scope.launch {

                // A new handler is built for each request from the injected configuration; the
                // exception path below uses it together with requestErrorHandler.
                val networkErrorHandler = NetworkErrorHandler(
                    apiErrorHandler.errorHandler,
                    true,
                    apiErrorHandler.requestErrorParser
                )

                val output = withContext(Dispatchers.IO) {

                    try {
                        val response = userCommunicationService.getMessageList(
                            currentLocalETag,
                            mokUserNumber
                        )
                        val body = response.body()
                        // A successful status with a null body fails the type check and goes to
                        // the error branch; the check also narrows body for SuccessResult.
                        if (response.isSuccessful && body is MessagesListResponse) {
                            // ETag header without its surrounding quotes
                            val etag = response.headers()["ETag"]?.replace("\"", "")

                            SuccessResult(body, etag)
                        } else {
                            ErrorResult(networkErrorHandler.handleResponseError(response))
                        }
                    } catch (e: Exception) {
                        // Exceptions are logged, turned into an outcome with the request error
                        // parser and then resolved by both handlers into the error stored in
                        // ErrorResult.
                        NetworkingCoroutines.logError(e)
                        ErrorResult(
                            NetworkingCoroutines.handleOutcome(
                                NetworkingCoroutines.toOutcome(
                                    e,
                                    networkErrorHandler.requestErrorParser
                                ),
                                requestErrorHandler,
                                networkErrorHandler
                            )
                        )
                    }

                }

                Logger.log("[FRONTPAGE_MESSAGES_UPDATE] Message list result: $output")

                // The error is wrapped in Result.error so that handleRequestError takes its error
                // branch and rejects the promise.
                when (output) {
                    is ErrorResult -> handleRequestError(Result.error<Nothing, APIDictionaryComponentError>(output.error), promise)
                    is SuccessResult -> promise.returnValue(
                        MessagesData(
                            messages = output.value.messages,
                            etag = output.etag
                        )
                    )
                }
            }
        }
        return promise
    }

    /**
     * Only messageId goes into the request, and success resolves with an empty list and a null
     * etag rather than a refreshed message list.
     */
    override fun readMessage(deviceId: String, messageId: String): Promise<MessagesData, HandleableException, Any?> {
        val promise = Promise<MessagesData, HandleableException, Any?>()
        async {
            scope.launch {

                val networkErrorHandler = NetworkErrorHandler(
                    apiErrorHandler.errorHandler,
                    true,
                    apiErrorHandler.requestErrorParser
                )

                val output = withContext(Dispatchers.IO) {

                    try {
                        val response = userCommunicationService.markMessageAsRead(
                            MarkMessageAsReadRequest(messageId)
                        )
                        val body = response.body()
                        // Success here requires the body to be Unit, so a null body counts as a
                        // failed response.
                        if (response.isSuccessful && body is Unit) {
                            // ETag header without its surrounding quotes
                            val etag = response.headers()["ETag"]?.replace("\"", "")

                            SuccessResult(body, etag)
                        } else {
                            ErrorResult(networkErrorHandler.handleResponseError(response))
                        }
                    } catch (e: Exception) {
                        NetworkingCoroutines.logError(e)
                        ErrorResult(
                            NetworkingCoroutines.handleOutcome(
                                NetworkingCoroutines.toOutcome(
                                    e,
                                    networkErrorHandler.requestErrorParser
                                ),
                                requestErrorHandler,
                                networkErrorHandler
                            )
                        )
                    }

                }

                // Unlike getMessages, nothing is logged, and the ETag kept in SuccessResult is
                // dropped.
                when (output) {
                    is ErrorResult -> handleRequestError(Result.error<Nothing, APIDictionaryComponentError>(output.error), promise)
                    is SuccessResult -> promise.returnValue(
                        MessagesData(
                            messages = emptyList(),
                            etag = null
                        )
                    )
                }
            }
        }
        return promise
    }

    /**
     * The error branch maps the error and rejects the promise. The value branch does nothing and
     * leaves the promise as it is. If the result holds neither, the promise is rejected with
     * unknownError. The callers in this class always pass Result.error.
     */
    private fun <T, Z> handleRequestError(
        result: Result<T, APIDictionaryComponentError>,
        response: Promise<Z, HandleableException, Any?>
    ) {
        result.errorOrNull?.let {
            val error: HandleableException = when {
                it is APIDictionaryComponentError.definedApiError -> when (it.code) {
                    // Only this defined code gets its own type; any other defined code is passed
                    // on through definedError with its number.
                    10044 -> MessagesApiError.unknownMessageIdError()
                    else -> MessagesApiError.definedError(it.code)
                }

                it is APIDictionaryComponentError.notModified -> MessagesApiError.notModified()
                else -> MessagesApiError.unknownError()
            }
            // Copying these fields keeps the original error's handled flag and message on the
            // mapped error the caller receives.
            error.isHandled = it.isHandled
            error.errorMessage = it.errorMessage
            response.returnError(error)
        } ?: result.valueOrNull?.let {

        } ?: run {
            // This covers a result that holds neither an error nor a value.
            response.returnError(MessagesApiError.unknownError())
        }
    }
}
