/*
 * Moves stored parking sessions from the disk cache into the key-store persistence, and does so at
 * most once. It reads a preferences flag, loads the serialized sessions under the sessions cache
 * key, and deserializes them. It keeps the valid sessions, serializes them again and persists them
 * under the same key. Every step blocks on waitForResult inside promiseAsync, so the steps run in
 * order on one task.
 */
package dk.brarono.okbilistkit.components.models.parking.sessions

import app.bindings.AppContext
import dk.brarono.cachekit.DataPersistenceInterface
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.Prefs
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheError
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheKeyProviderProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsMigrationToKeyStoreComponentInterface
import dk.brarono.parkingkit.entities.LocalParkingSession

class ParkingSessionsMigrationToKeyStoreComponent(private val diskCache: DiskPersistenceInterface,
                                                  private val keyStoreCacheComponent: DataPersistenceInterface,
                                                  private val serializationComponent: SerializationComponentInterface,
                                                  private val cacheKeyProvider: ParkingSessionsCacheKeyProviderProtocol,
                                                  private val cacheMigrationKeyProvider: ParkingSessionsMigrationToKeyStoreComponentCacheKeyProviderProtocol) : Component(), ParkingSessionsMigrationToKeyStoreComponentInterface {

    override fun migrateToNewCacheComponentIfNeeded() : Promise<Unit, ParkingSessionsCacheError, Any?> = promiseAsync {
        // A missing flag reads as false, so the migration is attempted until the flag is set.
        val migrationCompleted = Prefs.getBoolean(cacheMigrationKeyProvider.migrationToKeyStoreComponentCacheKey(), false)

        if (migrationCompleted) {
            return@promiseAsync success(Unit)
        }

        // If there is no old data, or the read fails, there is nothing to migrate. The call
        // resolves successfully without setting the flag, so later calls read the disk again.
        val data = diskCache.retrieveData(cacheKeyProvider.parkingSessionsCacheKey())
                .waitForResult()
                .valueOrNull ?: return@promiseAsync success(Unit)

        // If deserialization fails, the call rejects and leaves both the disk entry and the flag
        // untouched.
        val parkings = serializationComponent.deserialize(data, Array<LocalParkingSession>::class.java)
                .waitForResult()
                .valueOrNull ?: return@promiseAsync error(ParkingSessionsCacheError.deserializationError())

        // Sessions that fail isValid are dropped here and never reach the new store.
        val finalParkings = parkings.filter { it.parkingSession.isValid }

        // A serialization failure likewise rejects with nothing changed.
        val newData = serializationComponent.serialize(finalParkings)
                .waitForResult()
                .valueOrNull ?: return@promiseAsync error(ParkingSessionsCacheError.serializationError())

        // The old disk entry is deleted and the flag set only when the persist wait gives a
        // value; otherwise both stay, and the next call retries.
        keyStoreCacheComponent.persist(newData, cacheKeyProvider.parkingSessionsCacheKey(), AppContext.current())
                .waitForResult()
                .valueOrNull
                ?.let {
                    diskCache.deleteData(cacheKeyProvider.parkingSessionsCacheKey())
                    // Mark migration as complete
                    Prefs.putBoolean(cacheMigrationKeyProvider.migrationToKeyStoreComponentCacheKey(), true)
                }

        // Resolves with success even when persist gave no value, so callers cannot tell a
        // completed migration from one left for retry.
        success(Unit)
    }
}
