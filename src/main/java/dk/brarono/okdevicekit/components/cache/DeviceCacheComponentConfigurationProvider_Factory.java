/*
 * Prepares DeviceCacheComponentConfigurationProvider objects, which bundle the pieces a device
 * cache needs: a persistence store, a serializer for Device and one for ShallowDevice, a unique
 * identifier provider and a key provider. create records a provider for each of the five, and
 * every get call pulls one value from each, in declaration order, and hands them to the
 * constructor through newInstance. No value is kept between calls, so whether configurations share
 * a persistence store or serializers depends entirely on what the supplied providers return.
 */
package dk.brarono.okdevicekit.components.cache;

import dagger.internal.Factory;

import dk.brarono.cachekit.DataPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentKotlinxInterface;
import dk.brarono.okdevicekit.entities.Device;
import dk.brarono.okdevicekit.entities.ShallowDevice;
import dk.brarono.okdevicekit.model.cache.DeviceCacheKeyProviderInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheUniqueIdentifierProviderInterface;

public final class DeviceCacheComponentConfigurationProvider_Factory implements Factory<DeviceCacheComponentConfigurationProvider> {

    private final Factory<DataPersistenceInterface> secureCacheComponentProvider;
    /**
     * The two serializer providers share one interface and differ only in type argument, Device
     * here and ShallowDevice below. The compiler still tells them apart, so swapping them in
     * create or the constructor is a compile error, although erasure makes them the same class at
     * run time.
     */
    private final Factory<SerializationComponentKotlinxInterface<Device>> serializationComponentProvider;
    private final Factory<SerializationComponentKotlinxInterface<ShallowDevice>> serializationComponentShallowDeviceProvider;
    private final Factory<DeviceCacheUniqueIdentifierProviderInterface> deviceCacheUniqueIdentifierProvider;
    private final Factory<DeviceCacheKeyProviderInterface> deviceCacheKeyProvider;

    private DeviceCacheComponentConfigurationProvider_Factory (Factory<DataPersistenceInterface> secureCacheComponentProvider,
                                                               Factory<SerializationComponentKotlinxInterface<Device>> serializationComponentProvider,
                                                               Factory<SerializationComponentKotlinxInterface<ShallowDevice>> serializationComponentShallowDeviceProvider,
                                                               Factory<DeviceCacheUniqueIdentifierProviderInterface> deviceCacheUniqueIdentifierProvider,
                                                               Factory<DeviceCacheKeyProviderInterface> deviceCacheKeyProvider){
        this.secureCacheComponentProvider = secureCacheComponentProvider;
        this.serializationComponentProvider = serializationComponentProvider;
        this.serializationComponentShallowDeviceProvider = serializationComponentShallowDeviceProvider;
        this.deviceCacheUniqueIdentifierProvider = deviceCacheUniqueIdentifierProvider;
        this.deviceCacheKeyProvider = deviceCacheKeyProvider;
    }

    public static DeviceCacheComponentConfigurationProvider_Factory create(Factory<DataPersistenceInterface> secureCacheComponentProvider,
                                                                           Factory<SerializationComponentKotlinxInterface<Device>> serializationComponentProvider,
                                                                           Factory<SerializationComponentKotlinxInterface<ShallowDevice>> serializationComponentShallowDeviceProvider,
                                                                           Factory<DeviceCacheUniqueIdentifierProviderInterface> deviceCacheUniqueIdentifierProvider,
                                                                           Factory<DeviceCacheKeyProviderInterface> deviceCacheKeyProvider){
        // Each call wraps the given providers in a new factory, and nothing is resolved until get.
        return new DeviceCacheComponentConfigurationProvider_Factory(
                                    secureCacheComponentProvider,
                                    serializationComponentProvider,
                                    serializationComponentShallowDeviceProvider,
                                    deviceCacheUniqueIdentifierProvider,
                                    deviceCacheKeyProvider);
    }

    /**
     * The third parameter, seriShDevice, takes the ShallowDevice serializer, and its position is
     * fixed by the constructor call below. The distinct parameter types enforce that order.
     */
    public static DeviceCacheComponentConfigurationProvider newInstance(DataPersistenceInterface secureCacheComponent,
                                                                        SerializationComponentKotlinxInterface<Device> serializationComponent,
                                                                        SerializationComponentKotlinxInterface<ShallowDevice> seriShDevice,
                                                                        DeviceCacheUniqueIdentifierProviderInterface deviceCacheUniqueIdentifierProvider,
                                                                        DeviceCacheKeyProviderInterface deviceCacheKeyProvider){
        return new DeviceCacheComponentConfigurationProvider(secureCacheComponent,serializationComponent,seriShDevice,deviceCacheUniqueIdentifierProvider,deviceCacheKeyProvider);
    }

    @Override
    public DeviceCacheComponentConfigurationProvider get() {
        // Arguments are evaluated left to right, so the persistence provider is asked first and
        // the key provider last. An exception from any of them aborts the call before the later
        // providers run.
        return newInstance(secureCacheComponentProvider.get(),
                            serializationComponentProvider.get(),
                            serializationComponentShallowDeviceProvider.get(),
                            deviceCacheUniqueIdentifierProvider.get(),
                            deviceCacheKeyProvider.get());
    }
}
