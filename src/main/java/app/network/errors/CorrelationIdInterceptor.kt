/*
 * OkHttp interceptor that adds a new random X-Correlation-ID header to GET, PUT, POST and DELETE
 * requests and logs each one under its last path segment. It also turns a successful response
 * whose body parses as an API error into a 400 response. intercept chooses a branch by HTTP method
 * and passes the chain to proceedWithCorrelationId. That method sends the tagged request, peeks at
 * the body and asks errorHandler's requestErrorParser whether it holds an error.
 */
package app.network.errors

import app.logging2.Logger2 as AppLogger
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as NetworkExceptionHandler
import network.error.NetworkErrorLogger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.util.UUID

class CorrelationIdInterceptor(
    val errorHandler: NetworkErrorHandler,
    exceptionHandler: NetworkExceptionHandler
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val method = chain.request().method
        // The four named branches differ only in their log message. Each creates its own UUID, so
        // the logged ID matches the header that is sent. Other methods, such as PATCH or HEAD,
        // fall to else and go out with no header and no log entry.
        when (method) {
            "GET" -> {
                val request = chain.request()
                val correlationId = UUID.randomUUID().toString()

                NetworkErrorLogger.logErrorWithMessage(
                    message = "Performing GET request",
                    path = request.url.encodedPathSegments.last(),
                    correlationId = correlationId
                )

                return proceedWithCorrelationId(chain, correlationId)
            }
            "PUT" -> {
                val request = chain.request()
                val correlationId = UUID.randomUUID().toString()

                NetworkErrorLogger.logErrorWithMessage(
                    message = "Performing PUT request",
                    path = request.url.encodedPathSegments.last(),
                    correlationId = correlationId
                )

                return proceedWithCorrelationId(chain, correlationId)
            }
            "POST" -> {
                val request = chain.request()
                val correlationId = UUID.randomUUID().toString()

                NetworkErrorLogger.logErrorWithMessage(
                    message = "Performing POST request",
                    path = request.url.encodedPathSegments.last(),
                    correlationId = correlationId
                )

                return proceedWithCorrelationId(chain, correlationId)
            }
            "DELETE" -> {
                val request = chain.request()
                val correlationId = UUID.randomUUID().toString()

                NetworkErrorLogger.logErrorWithMessage(
                    message = "Performing DELETE request",
                    path = request.url.encodedPathSegments.last(),
                    correlationId = correlationId
                )

                return proceedWithCorrelationId(chain, correlationId)
            }
            else -> return chain.proceed(chain.request())
        }
    }

    /**
     * Sends the request with the correlation header and then checks the body of a successful
     * response for an error. Unsuccessful responses, and bodies that throw while being read, are
     * returned unchanged.
     */
    fun proceedWithCorrelationId(chain: Interceptor.Chain, correlationId: String): Response {
        val requestWithCorrelation = chain.request().newBuilder()
           .addHeader("X-Correlation-ID", correlationId)
           .build()

        val response = chain.proceed(requestWithCorrelation)

        // Used only for the Success log entry below.
        val messageID = chain.request().url.encodedPathSegments.last()

        // A successful status can still carry an error in the body
        if (response.isSuccessful) {
            val responseBody = try {
                // peekBody copies at most 2048 bytes, so the real body stays readable further down
                // the chain. A longer body is parsed, and rebuilt below, from its first 2048 bytes
                // only.
                response.peekBody(2048L).string() // Peek at body without consuming it
            } catch (e: Exception) {
                null
            }

            if (responseBody != null) {
                // Try to parse the body as an error
                val errorException = errorHandler.requestErrorParser.parseErrorData(responseBody)

                if (errorException != null) {
                    AppLogger.log("parsed error from success body $errorException")

                    // Rebuild the response with status 400
                    val request = response.request
                    // The original response is closed because it is replaced. The new one keeps
                    // the request that was actually sent, including the correlation header, and
                    // carries the peeked text as its body. For example, a 200 whose body holds an
                    // error reaches callers as a 400 with isSuccessful false.
                    response.close()
                    return Response.Builder()
                       .request(request)
                       .protocol(Protocol.HTTP_1_1)
                       .code(400)
                       .headers(request.headers)
                       .message("")
                       .body(responseBody.toResponseBody(null))
                       .build()
                } else {
                    NetworkErrorLogger.logErrorWithMessage(
                        message = "Success",
                        path = messageID,
                        correlationId = correlationId
                    )
                }
            }
        }

        return response
    }
}
