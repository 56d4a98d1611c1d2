/*
 * Lists the dependencies a device cache needs. These are separate serializers for full and shallow
 * devices, a secure persistence store, a provider of the storage key and a provider of a unique
 * identifier.
 */
package dk.brarono.okdevicekit.model.cache

import dk.brarono.cachekit.DataPersistenceInterface
import dk.brarono.cachekit.SerializationComponentKotlinxInterface
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.ShallowDevice

interface DeviceCacheComponentConfigurationProviderInterface {
    val serializationComponent: SerializationComponentKotlinxInterface<Device>
    /**
     * This is kept apart from serializationComponent because each serializer is typed to a single
     * class.
     */
    val serializationComponentShallowDevice: SerializationComponentKotlinxInterface<ShallowDevice>
    val secureCacheComponent: DataPersistenceInterface
    val deviceCacheKeyProvider: DeviceCacheKeyProviderInterface
    val deviceCacheUniqueIdentifierProvider: DeviceCacheUniqueIdentifierProviderInterface
}
