package dk.brarono.okbilistkit.components.models.messages

import dk.brarono.componentkit3.Promise
import java.io.IOException

interface MessagesRequestComponentInterface {
    /**
     * The result pairs the fetched messages with an ETag.
     */
    fun getMessages(currentLocalETag: String, deviceId: String): Promise<MessagesData, IOException, Nothing>
    fun readMessage(deviceId: String, messageId: String): Promise<Unit, IOException, Nothing>
}
