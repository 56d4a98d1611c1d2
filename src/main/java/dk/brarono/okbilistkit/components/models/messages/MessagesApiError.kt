/*
 * Sealed errors for the messages API. Only definedError carries data, a numeric code, and it
 * compares by value.
 */
package dk.brarono.okbilistkit.components.models.messages

import dk.brarono.handleable.exception.HandleableException

sealed class MessagesApiError : HandleableException() {
    class unknownError: MessagesApiError()
    class unknownMessageIdError: MessagesApiError()
    data class definedError(
        val code: Int
    ) : MessagesApiError()

    class notModified : MessagesApiError()
}
