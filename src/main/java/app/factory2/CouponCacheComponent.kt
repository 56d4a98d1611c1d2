package app.factory2

import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface

/**
 * Cached data regarding coupons, on the disk persistence and serialization component it is given.
 */
class CouponCacheComponent(
    private val persistence: DiskPersistenceInterface,
    private val serialization: SerializationComponentInterface
)
