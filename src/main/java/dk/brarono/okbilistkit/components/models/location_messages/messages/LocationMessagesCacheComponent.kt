/*
 * Stores and loads parking-area location messages on disk under a single key from the key
 * provider. A list is serialized as an array before it is written, and the bytes read back are
 * deserialized as the same array type. Both paths wait on the serialization and disk promises in
 * sequence inside a background block. A read reports its outcome as a promise error, while a write
 * reports nothing to its caller.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages

import com.google.android.gms.internal.mlkit_vision_barcode.ie_2
import dk.brarono.cachekit.Data
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.location_messages.ParkingAreaLocationMessage

class LocationMessagesCacheComponent(
    private val serializationComponent: SerializationComponentInterface,
    private val cacheComponent: DiskPersistenceInterface,
    private val cacheKeyProvider: LocationMessagesCacheKeyProviderInterface,
) : Component(), LocationMessagesCacheComponentInterface {

    override fun cachedLocationMessages(): Promise<List<ParkingAreaLocationMessage>, LocationMessagesCacheError, Nothing> {
        return promiseAsync {
            // Missing or unreadable data for the key resolves the promise with cacheEmpty before
            // any deserialization is tried.
            val data = cacheComponent.retrieveData(cacheKeyProvider.locationMessagesCacheKey()).waitForResult().valueOrNull
                ?: return@promiseAsync error(LocationMessagesCacheError.cacheEmpty)

            // Deserialized as an array because that is the type persist writes. A failed or null
            // result becomes deserializationError.
            val locationMessages = serializationComponent.deserialize(data, Array<ParkingAreaLocationMessage>::class.java).waitForResult().valueOrNull

            if (locationMessages != null) {
                success(ie_2.a(locationMessages))
            } else {
                error(LocationMessagesCacheError.deserializationError)
            }
        }
    }

    override fun persist(locationMessages: List<ParkingAreaLocationMessage>) {
        // This is fire-and-forget, so the caller cannot learn whether the messages were stored.
        async {
            val result = serializationComponent.serialize(locationMessages.toTypedArray()).waitForResult()
            // If serialization fails or yields nothing, the method returns before touching the
            // disk cache, which leaves any earlier cached messages in place.
            if (result.errorOrNull != null || result.valueOrNull == null) {
                return@async
            }
            val persistResult = cacheComponent.persist(result.valueOrNull as Data, cacheKeyProvider.locationMessagesCacheKey()).waitForResult()
            // A failed write is ignored.
            if (persistResult.errorOrNull != null) {
                persistResult.errorOrNull
            }
        }
    }
}
