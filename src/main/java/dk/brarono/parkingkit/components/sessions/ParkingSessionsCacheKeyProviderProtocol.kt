package dk.brarono.parkingkit.components.sessions

/**
 * Provides a cache key for storing and retrieving parking sessions from local persistent storage.
 *
 * This interface defines a method to obtain the key used for caching parking session data.
 */
interface ParkingSessionsCacheKeyProviderProtocol {

    /**
     * Returns a cache key used for storing and retrieving parking sessions.
     */
    fun parkingSessionsCacheKey(): String
}
