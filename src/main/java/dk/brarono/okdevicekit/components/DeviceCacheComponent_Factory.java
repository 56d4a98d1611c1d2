/*
 * Creates DeviceCacheComponent objects from a configuration provider: get reads one
 * DeviceCacheComponentConfigurationProviderInterface from the stored provider and passes it to the
 * constructor through newInstance.
 */
package dk.brarono.okdevicekit.components;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentConfigurationProviderInterface;

public final class DeviceCacheComponent_Factory implements Factory<DeviceCacheComponent> {
    private final Factory<DeviceCacheComponentConfigurationProviderInterface> dependenciesProvider;

    private DeviceCacheComponent_Factory (Factory<DeviceCacheComponentConfigurationProviderInterface> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    public static DeviceCacheComponent_Factory create(Factory<DeviceCacheComponentConfigurationProviderInterface> dependenciesProvider){
        return new DeviceCacheComponent_Factory(dependenciesProvider);
    }

    public static DeviceCacheComponent newInstance(DeviceCacheComponentConfigurationProviderInterface dependencies){
        return new DeviceCacheComponent(dependencies);
    }

    @Override
    public DeviceCacheComponent get() {
        // The provider is asked anew on every call. Two get calls therefore yield two components,
        // and whether they share a configuration depends on that provider.
        return newInstance(dependenciesProvider.get());
    }
}
