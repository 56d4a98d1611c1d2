/*
 * The contract for the message cache: cachedLocationMessages resolves with the stored messages or
 * a cache error, while persist stores a list without reporting the outcome.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.location_messages.ParkingAreaLocationMessage

interface LocationMessagesCacheComponentInterface {
    fun cachedLocationMessages(): Promise<List<ParkingAreaLocationMessage>, LocationMessagesCacheError, Nothing>
    fun persist(locationMessages: List<ParkingAreaLocationMessage>)
}
