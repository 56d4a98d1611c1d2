/*
 * Stores parking sessions in a key-value store as a serialized array of CacheParkingSession
 * records, with an in-memory list in front of it. A read first waits for the migration component.
 * It then returns a copy of the memory list if one is held, or otherwise loads, deserializes, maps
 * and filters the stored entries and keeps the result in memory. A write serializes and stores the
 * given list, and replaces the memory list only after the store accepts it. clearMemoryCache drops
 * the memory list, so the next read goes back to the store.
 */
package dk.brarono.parkingkit.components.sessions

import app.bindings.AppContext
import dk.brarono.cachekit.DataPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingSession
import dk.brarono.parkingkit.network.ParkingSessionResponse
import app.logging2.Logger2
import app.parking.session.ParkingSessionMapper

class ParkingSessionsCacheComponent(
    private val keyStoreCacheComponent: DataPersistenceInterface,
    private val serializationComponent: SerializationComponentInterface,
    private val cacheKeyProvider: ParkingSessionsCacheKeyProviderProtocol,
    private val parkingSessionsMigrationToKeyStoreComponent: ParkingSessionsMigrationToKeyStoreComponentInterface,
) : Component(),
    ParkingSessionsCacheComponentProtocol {

    override fun clearMemoryCache() {
        async {
            memoryCachedParkingSessions = null
        }
    }

    override fun parkingSessions(): Promise<List<LocalParkingSession>, ParkingSessionsCacheError, Void> = promiseAsync {
        // Migration is awaited before any cache access so the read sees data in the new store; its
        // result is not checked, so a failed migration does not stop the read.
        parkingSessionsMigrationToKeyStoreComponent
            .migrateToNewCacheComponentIfNeeded()
            .waitForResult()

        // The field is copied into a local val so the null check and the use see the same value;
        // callers get a mutable copy, not the held list.
        val memoryCachedParkingSessions = memoryCachedParkingSessions
        if (memoryCachedParkingSessions != null) {
            return@promiseAsync success(
                memoryCachedParkingSessions
                    .toMutableList(),
            )
        }

        // No data for the key ends the read with cacheEmpty.
        val cachedData = keyStoreCacheComponent.retrieveData(
            cacheKeyProvider.parkingSessionsCacheKey(),
            AppContext.get(),
        ).waitForResult().valueOrNull ?: return@promiseAsync error(ParkingSessionsCacheError.cacheEmpty())

        when (
            val result = serializationComponent.deserialize(
                cachedData,
                Array<CacheParkingSession>::class.java,
            ).waitForResult().valueOrNull
        ) {
            // Entries whose mapping throws IllegalArgumentException are dropped, and of the rest
            // only sessions with isValid stay. For example, 3 stored entries, 1 failing to map and
            // 1 invalid, give a one-item result that also becomes the memory list.
            null -> error(ParkingSessionsCacheError.deserializationError())
            else -> result
                .toLocalParkingSession()
                .filter { localParkingSession ->
                    localParkingSession
                        .parkingSession
                        .isValid
                }
                .let { validParkingSessions ->
                    this@ParkingSessionsCacheComponent.memoryCachedParkingSessions = validParkingSessions
                    success(validParkingSessions)
                }
        }
    }

    override fun persist(parkingSessions: List<LocalParkingSession>): Promise<Unit, ParkingSessionsCacheError, Void> = promiseAsync {
        val cacheParkingSessions = parkingSessions
            .toCacheParkingSessions()
        val serializedData = serializationComponent
            .serialize(
                cacheParkingSessions,
            ).waitForResult()
            .valueOrNull
            ?: return@promiseAsync error(ParkingSessionsCacheError.serializationError())
        val persistResult = keyStoreCacheComponent.persist(
            serializedData,
            cacheKeyProvider.parkingSessionsCacheKey(),
            AppContext.get(),
        ).waitForResult()
        // A failed store write is also reported as serializationError, and the memory list stays
        // as it was.
        if (persistResult.errorOrNull != null) {
            return@promiseAsync error(
                ParkingSessionsCacheError.serializationError(),
            )
        }

        // Memory now holds a copy of the list as given.
        memoryCachedParkingSessions = parkingSessions.toMutableList()

        success(Unit)
    }

    private fun List<LocalParkingSession>.toCacheParkingSessions(): List<CacheParkingSession> {
        return map { parkingSession ->
            CacheParkingSession(
                parkingSessionResponse = parkingSession.parkingSession.toParkingSessionResponse(),
                status = parkingSession.status,
            )
        }
    }

    private fun Array<CacheParkingSession>.toLocalParkingSession(): List<LocalParkingSession> =
        mapNotNull { cacheParkingSession ->
            try {
                LocalParkingSession(
                    ParkingSessionMapper
                        .toParkingSession(
                            cacheParkingSession.parkingSessionResponse,
                        ),
                    cacheParkingSession.status,
                )
            } catch (exception: IllegalArgumentException) {
                // The entry is logged and mapped to null, so mapNotNull skips it instead of
                // failing the whole read.
                Logger2.AutoStartLogger.d(exception)
                null
            }
        }

    /**
     * parkingFlowType falls back to 0 when unset; paymentExtra is copied with the session's
     * purchase token and payment identification as its first two arguments.
     */
    private fun ParkingSession.toParkingSessionResponse(): ParkingSessionResponse =
        ParkingSessionResponse(
            token = token,
            vehicleRegistrationNumber = vehicleRegistrationNumber,
            startTime = startTime,
            vehicleLocationLatitude = vehicleLocationLatitude,
            vehicleLocationLongitude = vehicleLocationLongitude,
            // The cached price carries the session's vehicle and parking area
            price = price?.copy(
                vehicleRegistrationNumber = vehicleRegistrationNumber,
                parkingAreaId = parkingAreaObjectId,
            ),
            parkingAreaObjectId = parkingAreaObjectId,
            paymentExtra = paymentExtra?.copy(purchaseToken, paymentIdentification),
            parkingFlowType = parkingFlowType ?: 0,
            paymentIdentification = paymentIdentification,
            purchaseToken = purchaseToken,
        )

    /**
     * Null means not loaded; set by successful reads and writes, cleared by clearMemoryCache.
     */
    private var memoryCachedParkingSessions: List<LocalParkingSession>? = null
}
