package app.network2

import app.response.AddNoteRequest
import app.response.ApiResponse
import app.response.HeaderMap
import app.response.SourceResponseBody
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

public object HttpConverters {
    /**
     * body wraps the response's own source rather than a copy, so it can only be read while raw is
     * still open.
     */
    public fun toResponse(response: Response): ApiResponse = ApiResponse(
        statusCode = response.code,
        requestStartedAtMillis = response.sentRequestAtMillis,
        responseReceivedAtMillis = response.receivedResponseAtMillis,
        // Header names are lowercased and their values grouped per name, in arrival order.
        headers = HeaderMap(
            response.headers
                .groupBy({ (name, _) -> name.lowercase() }, { (_, value) -> value })
                .toMap(),
        ),
        body = response.body?.source()?.let(::SourceResponseBody),
        raw = response,
    )

    /**
     * The method is set with the request's own body, or none when the request carries none.
     */
    public suspend fun buildRequest(r: AddNoteRequest): Request {
        val headers = Headers.Builder().apply {
            // Each value becomes its own header line under the same name. addUnsafeNonAscii
            // accepts values with non-ASCII characters.
            r.headers.map.forEach { (name, values) -> values.forEach { addUnsafeNonAscii(name, it) } }
        }.build()
        return Request.Builder()
            .url(r.url)
            .method(r.method, r.body?.toRequestBody())
            .headers(headers)
            .build()
    }
}
