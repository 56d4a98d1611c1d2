/*
 * Turns a DeviceComponentConfigurationProviderInterface provider into DeviceComponent objects:
 * each get call fetches the configuration and constructs a new component around it via
 * newInstance.
 */
package dk.brarono.okdevicekit.components;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.configuration.DeviceComponentConfigurationProviderInterface;

public final class DeviceComponent_Factory implements Factory<DeviceComponent> {

    private final Factory<DeviceComponentConfigurationProviderInterface> dependenciesProvider;

    private DeviceComponent_Factory(Factory<DeviceComponentConfigurationProviderInterface> deviceComponentConfigurationProvider){
        this.dependenciesProvider=deviceComponentConfigurationProvider;
    }

    public static DeviceComponent_Factory create(Factory<DeviceComponentConfigurationProviderInterface> dependenciesProvider){
        return new DeviceComponent_Factory(dependenciesProvider);
    }

    /**
     * Also usable on its own, when a configuration object already exists and no provider is
     * involved.
     */
    public static DeviceComponent newInstance(DeviceComponentConfigurationProviderInterface dependencies){
        return new DeviceComponent(dependencies);
    }


    @Override
    public DeviceComponent get() {
        return newInstance(dependenciesProvider.get());
    }
}
