/*
 * The response NetworkClient.execute hands its block: status, millisecond timings, headers,
 * optional body, OkHttp response.
 */
package app.response

import okhttp3.Response

data class ApiResponse(
    val statusCode: Int,
    val requestStartedAtMillis: Long,
    val responseReceivedAtMillis: Long,
    val headers: HeaderMap,
    val body: SourceResponseBody?,
    val raw: Response,
)
