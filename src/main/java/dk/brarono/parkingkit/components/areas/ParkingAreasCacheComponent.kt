/*
 * Caches a list of parking areas on disk through the persistence and serialization components,
 * with an in-memory copy in front that is filled lazily on the first read. Reads and clears hold
 * the mutex for their whole run, so a disk load and a clear cannot interleave. Persist serializes
 * and writes to disk outside the lock, and takes the lock only to replace the memory copy. All
 * three operations run inside promiseAsync and end in success or error, with failures mapped to
 * ParkingAreasCacheError cases.
 */
package dk.brarono.parkingkit.components.areas

import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ParkingAreasCacheComponent(
    private val cacheComponent: DiskPersistenceInterface,
    private val serializationComponent: SerializationComponentInterface,
    private val cacheKeyProvider: ParkingAreasCacheKeyProviderProtocol
) : Component(), ParkingAreasCacheComponentProtocol {

    /**
     * Null means not loaded yet or cleared. A non-null list, even an empty one, is served without
     * touching the disk.
     */
    private var memoryCachedParkingAreas: List<ParkingAreaProtocol>? = null
    private val lock = Mutex()

    override fun clearCache(): Promise<Unit, Throwable, Any?> {
        return promiseAsync {
            this@ParkingAreasCacheComponent.lock.withLock {
                // The delete result is awaited but not inspected, so the memory copy is cleared
                // and success reported either way.
                cacheComponent.deleteData(cacheKeyProvider.parkingAreasCacheKey()).waitForResult()
                memoryCachedParkingAreas = null
            }

            success(Unit)
        }
    }

    override fun parkingAreas(): Promise<List<ParkingAreaProtocol>, Throwable, Any?> {
        return promiseAsync {
            this@ParkingAreasCacheComponent.lock.withLock {
                // Both branches return a new ArrayList copy of the memory list, so a caller cannot
                // alter the cached data through the returned list.
                if (memoryCachedParkingAreas == null) {
                    // Nothing cached in memory, so load the persisted data from disk
                    val persistedBytes = cacheComponent
                        .retrieveData(cacheKeyProvider.parkingAreasCacheKey())
                        .waitForResult()
                        .valueOrNull

                    // Any retrieve that yields no value ends as cacheEmpty and leaves the memory
                    // copy null, so the next call tries the disk again.
                    if (persistedBytes == null) {
                        // If no bytes are available, the cache is empty and we need to fail this way
                        return@withLock error(ParkingAreasCacheError.cacheEmpty())
                    }

                    // The data is read back as an array of the protocol type and then copied into
                    // a mutable list below.
                    val persistedParkingAreas = serializationComponent
                        .deserialize(persistedBytes, Array<ParkingAreaProtocol>::class.java)
                        .waitForResult()
                        .valueOrNull

                    if (persistedParkingAreas == null) {
                        // If the serialization comp failed to deserialize, then fail with deserialization error
                        return@withLock error(ParkingAreasCacheError.deserializationError())
                    }

                    val finalizedResult = mutableListOf<ParkingAreaProtocol>().apply {
                        addAll(persistedParkingAreas)
                    }
                    // If we've successfully deserialized, save in memory
                    memoryCachedParkingAreas = finalizedResult

                    // Finally, return areas
                    success(ArrayList(memoryCachedParkingAreas.orEmpty()))
                } else {
                    // When already cached in memory, return a copy of the data
                    success(ArrayList(memoryCachedParkingAreas.orEmpty()))
                }
            }

        }
    }

    override fun persist(parkingAreas: List<ParkingAreaProtocol>): Promise<Unit, Throwable, Any?> {
        return promiseAsync {
            // Serialization runs outside the lock, and a null result fails with serializationError
            // before anything is written.
            val unpersistedParkingAreas = serializationComponent.serialize(parkingAreas).waitForResult().valueOrNull
            if (unpersistedParkingAreas == null) {
                return@promiseAsync error(ParkingAreasCacheError.serializationError())
            }

            // If we've successfully serialized, save the serialized parking areas
            val persistResult = cacheComponent
                .persist(unpersistedParkingAreas, cacheKeyProvider.parkingAreasCacheKey())
                .waitForResult().errorOrNull

            // A failed disk write also reports serializationError, and in that case the memory
            // copy keeps its previous contents.
            if (persistResult != null) {
                return@promiseAsync error(ParkingAreasCacheError.serializationError())
            }

            // The memory copy is replaced only after the disk write succeeds. It is a new list, so
            // later changes to the caller's list do not leak into the cache.
            this@ParkingAreasCacheComponent.lock.withLock {
                memoryCachedParkingAreas = mutableListOf<ParkingAreaProtocol>()
                    .apply {
                        addAll(parkingAreas)
                    }
            }

            success(Unit)
        }
    }
}
