/*
 * Wires a DeviceCacheValidityComponent to four collaborators: the device cache component, a
 * creator of device pull workers, an update-check provider for cache validity, and a component
 * that notifies device observers. create stores a provider for each, and every get call resolves
 * all four and passes them, in the same fixed order, to the constructor through newInstance. The
 * factory holds only these providers, so each get yields a new DeviceCacheValidityComponent, while
 * whether its collaborators are shared is left to the providers.
 */
package dk.brarono.okdevicekit.components.cache.validity;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface;
import dk.brarono.okdevicekit.model.cache.validity.DeviceCacheValidityUpdateCheckProviderInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface;
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentCreatorInterface;

public final class DeviceCacheValidityComponent_Factory implements Factory<DeviceCacheValidityComponent> {

    /**
     * Four providers, each of a distinct interface type, kept final so the wiring cannot change
     * after create.
     */
    private final Factory<DeviceCacheComponentInterface> deviceCacheComponentProvider;
    private final Factory<DevicePullWorkerComponentCreatorInterface> devicePullWorkerComponentCreatorProvider;
    private final Factory<DeviceCacheValidityUpdateCheckProviderInterface> deviceCacheValidityUpdateCheckProvider;
    private final Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider;

    /**
     * Private, so outside this class create is the only way in. The four distinct parameter types
     * make a misordered call fail to compile.
     */
    private DeviceCacheValidityComponent_Factory(Factory<DeviceCacheComponentInterface> deviceCacheComponentProvider,
                                                 Factory<DevicePullWorkerComponentCreatorInterface> devicePullWorkerComponentCreatorProvider,
                                                 Factory<DeviceCacheValidityUpdateCheckProviderInterface> deviceCacheValidityUpdateCheckProvider,
                                                 Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider){
        this.deviceCacheComponentProvider=deviceCacheComponentProvider;
        this.devicePullWorkerComponentCreatorProvider = devicePullWorkerComponentCreatorProvider;
        this.deviceCacheValidityUpdateCheckProvider = deviceCacheValidityUpdateCheckProvider;
        this.deviceObserverNotifyingComponentProvider = deviceObserverNotifyingComponentProvider;
    }

    public static DeviceCacheValidityComponent_Factory create(Factory<DeviceCacheComponentInterface> deviceCacheComponentProvider,
                                                              Factory<DevicePullWorkerComponentCreatorInterface> devicePullWorkerComponentCreatorProvider,
                                                              Factory<DeviceCacheValidityUpdateCheckProviderInterface> deviceCacheValidityUpdateCheckProvider,
                                                              Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider){
        return new DeviceCacheValidityComponent_Factory(deviceCacheComponentProvider,
                                                        devicePullWorkerComponentCreatorProvider,
                                                        deviceCacheValidityUpdateCheckProvider,
                                                        deviceObserverNotifyingComponentProvider);
    }

    /**
     * Lets a caller that already holds the four resolved collaborators build the component without
     * going through providers. It is also the single place where get reaches the constructor.
     */
    public static DeviceCacheValidityComponent newInstance(DeviceCacheComponentInterface deviceCacheComponent,
                                                           DevicePullWorkerComponentCreatorInterface devicePullWorkerComponentCreator,
                                                           DeviceCacheValidityUpdateCheckProviderInterface deviceCacheValidityUpdateCheckProvider,
                                                           DeviceObserverNotifyingComponentInterface deviceObserverNotifyingComponentInterface){
        return new DeviceCacheValidityComponent(deviceCacheComponent,
                devicePullWorkerComponentCreator,
                deviceCacheValidityUpdateCheckProvider,
                deviceObserverNotifyingComponentInterface);
    }

    @Override
    public DeviceCacheValidityComponent get() {
        // Arguments are evaluated left to right, so the cache component is resolved first and the
        // observer notifier last. If any get throws, the remaining providers are not asked and no
        // component is constructed.
        return newInstance(deviceCacheComponentProvider.get(),
                            devicePullWorkerComponentCreatorProvider.get(),
                            deviceCacheValidityUpdateCheckProvider.get(),
                            deviceObserverNotifyingComponentProvider.get());
    }
}
