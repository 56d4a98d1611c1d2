/*
 * Assembles an HMACGeneratorProvider from four dependencies: the device id, read access to the
 * device cache, app identification and service time. create stores four providers, and each get
 * call asks every one of them for a value and passes the results, in that fixed order, through
 * newInstance to the constructor. newInstance can also be called directly when the four values are
 * already at hand, skipping the providers.
 */
package dk.brarono.okbilistkit.okapi.auth;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol;
import dk.brarono.okdevicekit.model.cache.DeviceCacheReadInterface;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface;
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;

public final class HMACGeneratorProvider_Factory implements Factory<HMACGeneratorProvider> {
    private final Factory<DeviceIdProviderComponentProtocol> deviceIdProvider;
    private final Factory<DeviceCacheReadInterface> deviceCacheReadInterfaceProvider;
    private final Factory<AppIdentificationComponentInterface> appIdentificationComponentProvider;
    private final Factory<OKServiceTimeComponentProtocol> serviceTimeComponentProvider;

    /**
     * Private, so outside this class instances come only from create. The four provider types all
     * differ, so passing them in the wrong order fails to compile rather than wiring the wrong
     * dependency.
     */
    private HMACGeneratorProvider_Factory(Factory<DeviceIdProviderComponentProtocol> deviceIdProvider,
                                          Factory<DeviceCacheReadInterface> deviceCacheReadInterfaceProvider,
                                          Factory<AppIdentificationComponentInterface> appIdentificationComponentProvider,
                                          Factory<OKServiceTimeComponentProtocol> serviceTimeComponentProvider){
        this.deviceIdProvider=deviceIdProvider;
        this.deviceCacheReadInterfaceProvider = deviceCacheReadInterfaceProvider;
        this.appIdentificationComponentProvider = appIdentificationComponentProvider;
        this.serviceTimeComponentProvider = serviceTimeComponentProvider;
    }


    public static HMACGeneratorProvider_Factory create(Factory<DeviceIdProviderComponentProtocol> deviceIdProvider,
                                                    Factory<DeviceCacheReadInterface> deviceCacheReadInterfaceProvider,
                                                    Factory<AppIdentificationComponentInterface> appIdentificationComponentProvider,
                                                    Factory<OKServiceTimeComponentProtocol> serviceTimeComponentProvider){
       return new HMACGeneratorProvider_Factory(deviceIdProvider,deviceCacheReadInterfaceProvider,appIdentificationComponentProvider,serviceTimeComponentProvider);
    }

    public static HMACGeneratorProvider newInstance(DeviceIdProviderComponentProtocol deviceIdProvider,
                                                    DeviceCacheReadInterface deviceCacheReadInterface,
                                                    AppIdentificationComponentInterface appIdentificationComponent,
                                                    OKServiceTimeComponentProtocol serviceTimeComponentProvider) {
        return new HMACGeneratorProvider(deviceIdProvider,deviceCacheReadInterface,appIdentificationComponent,serviceTimeComponentProvider);
    }

    @Override
    public HMACGeneratorProvider get() {
        // Java evaluates arguments left to right, so the providers are queried in declaration
        // order, device id first and service time last. If one of them throws, the later ones are
        // never asked and no HMACGeneratorProvider is built.
        return newInstance(deviceIdProvider.get(),deviceCacheReadInterfaceProvider.get(),appIdentificationComponentProvider.get(),serviceTimeComponentProvider.get());
    }
}
