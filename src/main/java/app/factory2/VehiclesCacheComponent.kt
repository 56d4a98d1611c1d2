package app.factory2

import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.cachekit.DiskPersistenceInterface

/**
 * The local cache of the vehicles registered to an account.
 */
class VehiclesCacheComponent(
    private val serialization: SerializationComponentInterface,
    private val persistence: DiskPersistenceInterface
)
