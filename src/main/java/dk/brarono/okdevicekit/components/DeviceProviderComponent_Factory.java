/*
 * Builds DeviceProviderComponent objects from two collaborators, a cache validity provider and a
 * device registration component. create captures a provider for each, and get then resolves both
 * and constructs the component through newInstance. The factory keeps only the two provider
 * fields, so it holds no device state of its own.
 */
package dk.brarono.okdevicekit.components;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.cache.validity.DeviceCacheValidityProviderInterface;
import dk.brarono.okdevicekit.model.registration.DeviceRegistrationComponentInterface;

public final class DeviceProviderComponent_Factory implements Factory<DeviceProviderComponent> {
    private final Factory<DeviceCacheValidityProviderInterface> deviceCacheValidityProvider;
    private final Factory<DeviceRegistrationComponentInterface> deviceRegistrationComponentProvider;

    /**
     * Private, so create is the entry point. The two parameters have distinct types, so they
     * cannot be swapped without a compile error.
     */
    private DeviceProviderComponent_Factory(Factory<DeviceCacheValidityProviderInterface> deviceCacheValidityProvider,
                                            Factory<DeviceRegistrationComponentInterface> deviceRegistrationComponentProvider){
        this.deviceCacheValidityProvider=deviceCacheValidityProvider;
        this.deviceRegistrationComponentProvider=deviceRegistrationComponentProvider;
    }

    public static DeviceProviderComponent_Factory create(Factory<DeviceCacheValidityProviderInterface> deviceCacheValidityProvider,
                                                         Factory<DeviceRegistrationComponentInterface> deviceRegistrationComponentProvider){
        return new DeviceProviderComponent_Factory(deviceCacheValidityProvider, deviceRegistrationComponentProvider);
    }

    public static DeviceProviderComponent newInstance(DeviceCacheValidityProviderInterface deviceCacheValidityProvider,
                                                      DeviceRegistrationComponentInterface deviceRegistrationComponentInterface){
        return new DeviceProviderComponent(deviceCacheValidityProvider,deviceRegistrationComponentInterface);
    }

    @Override
    public DeviceProviderComponent get() {
        // The validity provider is resolved before the registration one. If the first get throws,
        // the second is never called.
        return newInstance(deviceCacheValidityProvider.get(),deviceRegistrationComponentProvider.get());
    }
}
