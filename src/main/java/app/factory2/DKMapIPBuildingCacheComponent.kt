package app.factory2

import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface

/**
 * DK IP building data cached on the disk persistence it is given, serialized by the given component.
 */
class DKMapIPBuildingCacheComponent(
    private val persistence: DiskPersistenceInterface,
    private val serialization: SerializationComponentInterface
)
