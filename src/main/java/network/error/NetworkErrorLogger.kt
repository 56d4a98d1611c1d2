/*
 * Formats network errors into single log lines for Logger2 and into a message text for display.
 * Both log functions start with a tag and the path. They append whichever of the HTTP status and
 * error code are present, then the message and an identifier.
 */
package network.error

import app.logging2.Logger2

object NetworkErrorLogger {
    fun logError(
        httpStatus: Int? = null,
        errorCode: Int? = null,
        message: String,
        path: String,
        method: String,
        traceId: String? = null
    ) {
        var text = "[OKNetworking] [$method] [$path]"

        // Either code is added only when it is non-null. For example, status 404 with no error
        // code adds just " [HTTP 404]".
        text += when {
            httpStatus != null && errorCode != null -> " [HTTP $httpStatus] [Error $errorCode]"
            httpStatus != null -> " [HTTP $httpStatus]"
            errorCode != null -> " [Error $errorCode]"
            else -> ""
        }

        // The trace id part is added only when one is given.
        text += " $message ${if (traceId != null) "with trace id [$traceId]" else ""}"

        Logger2.log(text)
    }

    /**
     * The same line as [logError] for a request whose method isn't at hand, tied to its
     * [correlationId].
     */
    fun logErrorWithMessage(
        statusCode: Int? = null,
        message: String,
        path: String,
        correlationId: String,
        apiCode: Int? = null
    ) {
        var text = "[OKNetworking] [$path]"

        text += when {
            statusCode != null && apiCode != null -> " [HTTP $statusCode] [Error $apiCode]"
            statusCode != null -> " [HTTP $statusCode]"
            apiCode != null -> " [Error $apiCode]"
            else -> ""
        }

        text += " $message with correlation id [$correlationId]"

        Logger2.log(text)
    }

    fun buildErrorMessage(
        statusCode: Int?,
        serverMessage: String?,
        errorCode: Int?,
        identifier: String?
    ): String {
        // The text starts with the server message (empty when null) and a newline. The status and
        // error code lines appear only when present, while the correlation line is always added
        // and prints null for a null identifier.
        var message = "${serverMessage ?: ""}\n"

        statusCode?.let {
            message += "\nStatuskode: $statusCode"
        }

        errorCode?.let {
            message += "\nFejlkode: $errorCode"
        }

        message += "\nCorrelation id: $identifier"

        return message
    }
}
