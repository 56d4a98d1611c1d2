/*
 * Declares two requests: one fetches messages given the locally held ETag, and one marks a single
 * message read. Both resolve to MessagesData or fail with a HandleableException.
 */
package dk.brarono.okbilistkit.components.models.messages

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException

interface MessagesRequestComponentInterface {
    fun getMessages(currentLocalETag: String?, deviceId: String): Promise<MessagesData, HandleableException, Any?>
    fun readMessage(deviceId: String, messageId: String): Promise<MessagesData, HandleableException, Any?>
}
