/*
 * Failures returned when fetching location messages: notModified for content that has not changed,
 * unknown for everything else.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages

import dk.brarono.handleable.exception.HandleableException

sealed class LocationMessagesRequestError : HandleableException() {
    class notModified : LocationMessagesRequestError()
    class unknown : LocationMessagesRequestError()
}
