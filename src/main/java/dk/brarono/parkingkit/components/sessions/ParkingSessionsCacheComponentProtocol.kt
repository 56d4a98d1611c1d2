package dk.brarono.parkingkit.components.sessions

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.LocalParkingSession

/**
 * Protocol for reading and persisting cached parking sessions.
 *
 * This interface also allows clients to clear the in-memory cache.
 */
interface ParkingSessionsCacheComponentProtocol {

    /**
     * Fails with cacheEmpty when nothing is stored, or deserializationError when stored data
     * cannot be read.
     */
    fun parkingSessions(): Promise<List<LocalParkingSession>, ParkingSessionsCacheError, Void>

    /**
     * On success the given list also becomes the in-memory copy.
     */
    fun persist(parkingSessions: List<LocalParkingSession>): Promise<Unit, ParkingSessionsCacheError, Void>

    /**
     * Clears the in-memory cache of parking sessions.
     */
    fun clearMemoryCache()
}
