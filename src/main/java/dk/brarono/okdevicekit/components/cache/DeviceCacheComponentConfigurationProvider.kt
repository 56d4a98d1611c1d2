/*
 * Bundles the cache collaborators (a persistence component, kotlinx serializers for full and
 * shallow devices, and identifier and key providers) into one object that satisfies
 * DeviceCacheComponentConfigurationProviderInterface, so a cache component can receive them
 * together.
 */
package dk.brarono.okdevicekit.components.cache

import dk.brarono.cachekit.DataPersistenceInterface
import dk.brarono.cachekit.SerializationComponentKotlinxInterface
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.ShallowDevice
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentConfigurationProviderInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheKeyProviderInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheUniqueIdentifierProviderInterface

/**
 * Holds no logic of its own; each constructor parameter is exposed unchanged as the interface
 * property of the same name.
 */
public class DeviceCacheComponentConfigurationProvider(
    override val secureCacheComponent: DataPersistenceInterface,
    override val serializationComponent: SerializationComponentKotlinxInterface<Device>,
    override val serializationComponentShallowDevice: SerializationComponentKotlinxInterface<ShallowDevice>,
    override val deviceCacheUniqueIdentifierProvider: DeviceCacheUniqueIdentifierProviderInterface,
    override val deviceCacheKeyProvider: DeviceCacheKeyProviderInterface
) : DeviceCacheComponentConfigurationProviderInterface
