/*
 * Contract for observing location message lists per RequestId and for triggering refreshes.
 * Calling stopObservingLocationMessages with the same key ends notifications to that observer.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages

import app.location2.RequestId
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.location_messages.ParkingAreaLocationMessage

interface LocationMessagesComponentInterface :
    LocationMessagesRefreshInterface {
    fun observeLocationMessages(key: RequestId): Promise<List<ParkingAreaLocationMessage>, Throwable, List<ParkingAreaLocationMessage>>
    fun stopObservingLocationMessages(key: RequestId)
}
