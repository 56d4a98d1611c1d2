/*
 * Wraps OkHttp calls so that failures leave the chain as thrown APIDictionaryComponentError values
 * instead of responses. Each GET, POST and PUT gets a fresh correlation ID, which is sent as a
 * header and reused in every log line for that call. I/O failures, non-2xx responses and 2xx
 * bodies that still parse as error data are each mapped and thrown. The suspend parser and handler
 * calls are bridged with runBlocking, so they block the calling OkHttp thread.
 */
package dk.brarono.oknetwork.error

import android.content.Context
import app.logging2.Logger2 as Logger
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import dk.brarono.okbilistkit.R
import java.io.IOException
import java.util.UUID
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import network.error.NetworkErrorLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * errorHandler supplies the response parser. scope receives unhandled transport errors. context is
 * used for the security-provider update and string resources.
 */
internal class ErrorInterceptor(
    internal val errorHandler: NetworkErrorHandler,
    internal val scope: NetworkErrorHandler2,
    private val context: Context
) : Interceptor {

    /**
     * Logs unhandled network errors and throws them to the caller
     */
    private fun logAndThrowUnhandled(
        e: APIDictionaryComponentError,
        endpoint: String,
        correlationId: String
    ) {
        // Handled errors return without logging, and the caller then throws the mapped error
        // itself.
        if (!e.isHandled) {
            val apiCode = e.code
            NetworkErrorLogger.logErrorWithMessage(
                message = "Network request failed due to network error (${e.javaClass.simpleName})",
                path = endpoint,
                correlationId = correlationId,
                apiCode = apiCode
            )

            val errorMessage = NetworkErrorLogger.buildErrorMessage(
                statusCode = null,
                serverMessage = null,
                errorCode = apiCode,
                identifier = correlationId
            )

            // errorMessage is set before the handler runs so that the handler sees it. Whatever
            // handleApiError returns is what gets thrown.
            throw runBlocking(EmptyCoroutineContext) {
                e.errorMessage = errorMessage
                scope.handleApiError(e)
            }
        }
    }

    /**
     * Handles the request with correlation ID tracking through the entire request lifecycle
     */
    private fun proceedWithCorrelationId(chain: Interceptor.Chain, correlationId: String): Response {
        // This is the first path segment, so for /v1/cars/5 the endpoint is "v1".
        // NetworkErrorHandler logs the last segment instead.
        val endpoint = chain.request().url.encodedPathSegments.first()

        val response = try {
            val request = chain.request()
                .newBuilder()
                .addHeader("X-Correlation-ID", correlationId)
                .build()
            // The header-bearing copy is sent, so the server sees the same ID as the logs.
            chain.proceed(request)
        } catch (e: IOException) {
            // Ordinary I/O failures are mapped and thrown at once, without the provider update.
            if (e !is SSLHandshakeException) {
                val mapped = runBlocking(EmptyCoroutineContext) { RequestErrorParser.mapNetworkException(e) }
                logAndThrowUnhandled(mapped, endpoint, correlationId)
                throw mapped
            }
            // On a TLS handshake failure, tries to update the security provider through Play
            // Services. A repairable problem shows a notification to the user. The request is not
            // retried in any case, and the handshake error is still mapped and thrown.
            try {
                ProviderInstaller.installIfNeeded(context)
            } catch (repairable: GooglePlayServicesRepairableException) {
                GoogleApiAvailability.getInstance().showErrorNotification(context, repairable.connectionStatusCode)
            } catch (notAvailable: GooglePlayServicesNotAvailableException) {
                // Play Services are missing; the handshake error is reported below
            }
            val mapped = runBlocking(EmptyCoroutineContext) { RequestErrorParser.mapNetworkException(e) }
            logAndThrowUnhandled(mapped, endpoint, correlationId)
            throw mapped
        }

        // A non-2xx status is wrapped in a Retrofit error response so that the same parser used
        // for Retrofit failures can read the body.
        if (!response.isSuccessful) {
            // Try to parse as backend error
            val e = runBlocking(EmptyCoroutineContext) { errorHandler.requestErrorParser.mapResponseError(retrofit2.Response.error<Any>(response.body, response)) }

            // Deserialization errors get a support message and stay unhandled
            if (e is APIDictionaryComponentError.deserializationError) {
                // Logs 90003, the deserializationError code, together with the HTTP status.
                NetworkErrorLogger.logErrorWithMessage(
                    statusCode = response.code,
                    message = "Failed to parse error response",
                    path = endpoint,
                    correlationId = correlationId,
                    apiCode = e.toErrorCode()
                )

                // Fills the support string with the code, for example "90003".
                val contactMessage = context.getString(
                    R.string.try_again_or_contact,
                    e.toErrorCode().toString()
                )
                val errorMessage = NetworkErrorLogger.buildErrorMessage(
                    statusCode = response.code,
                    serverMessage = contactMessage,
                    errorCode = e.toErrorCode(),
                    identifier = correlationId,
                )
                e.errorMessage = errorMessage
                // Forced to false so that later handling treats it as unresolved.
                e.isHandled = false
                throw e
            }

            // Every other mapped error is logged and thrown as is, without going through
            // logAndThrowUnhandled.
            NetworkErrorLogger.logError(
                httpStatus = response.code,
                errorCode = e.code,
                message = "Network request failed",
                path = endpoint,
                method = chain.request().method,
                traceId = correlationId
            )
            throw e
        }

        // A successful response may still carry error data in its body
        val parsedErrorDataResponse = try {
            // peekBody reads at most 2048 bytes without consuming the body, so the caller still
            // gets the full stream. A larger body is cut off at that limit. Any read failure is
            // treated as if there were no body.
            response.peekBody(2048)?.string()
        } catch (e: Exception) {
            null
        }

        if (parsedErrorDataResponse == null) {
            return response
        }

        // A non-null result means the 2xx body matched an error shape.
        val parsedError = errorHandler.requestErrorParser.parseErrorData(parsedErrorDataResponse)
        if (parsedError != null) {
            Logger.log("parsed error from success body $parsedError")
            // Closed before throwing because no caller will ever receive or close this response.
            response.close()
            throw runBlocking(EmptyCoroutineContext) {
                // The thrown error carries the 2xx status code and the correlation ID.
                errorHandler.requestErrorParser.buildError(parsedError, response.code, correlationId)
            }
        }

        // Log success
        NetworkErrorLogger.logErrorWithMessage(
            message = "Success",
            path = endpoint,
            correlationId = correlationId,
        )

        return response
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only these three methods are tagged and mapped. Any other method passes through with no
        // header, no logging and no error conversion.
        return when (chain.request().method) {
            "POST" -> {
                // A new random ID for every request, so retries of the same call get different
                // IDs.
                val correlationId = UUID.randomUUID().toString()
                NetworkErrorLogger.logErrorWithMessage(
                    message = "Performing POST request",
                    path = chain.request().url.encodedPathSegments.first(),
                    correlationId = correlationId
                )
                proceedWithCorrelationId(chain, correlationId)
            }

            "PUT" -> {
                val correlationId = UUID.randomUUID().toString()
                NetworkErrorLogger.logErrorWithMessage(
                    message = "Performing PUT request",
                    path = chain.request().url.encodedPathSegments.first(),
                    correlationId = correlationId
                )
                proceedWithCorrelationId(chain, correlationId)
            }

            "GET" -> {
                val correlationId = UUID.randomUUID().toString()
                NetworkErrorLogger.logErrorWithMessage(
                    message = "Performing GET request",
                    path = chain.request().url.encodedPathSegments.first(),
                    correlationId = correlationId
                )
                proceedWithCorrelationId(chain, correlationId)
            }

            else -> {
                chain.proceed(chain.request())
            }
        }
    }
}
