/*
 * Contract for fetching location messages: it succeeds with the message list, fails with a
 * LocationMessagesRequestError, and its progress type is Any?.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.location_messages.ParkingAreaLocationMessage

interface LocationMessagesRequestInterface {
    fun locationMessages(): Promise<List<ParkingAreaLocationMessage>, LocationMessagesRequestError, Any?>
}
