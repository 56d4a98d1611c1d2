package dk.brarono.parkingkit.components.sessions

/**
 * Sealed class representing possible errors related to the parking session cache.
 *
 * This class enumerates specific errors that can occur during the caching process,
 * including serialization and deserialization issues.
 */
sealed class ParkingSessionsCacheError : Exception() {

    /**
     * Also raised when writing serialized data to storage fails.
     */
    class serializationError : ParkingSessionsCacheError()

    class deserializationError : ParkingSessionsCacheError()

    /**
     * No data is stored under the cache key.
     */
    class cacheEmpty : ParkingSessionsCacheError()
}
