/*
 * Obtains a SessionCache from OKBilistModule.Companion.velteTecSubscriptionRequestComponent using
 * a ServiceFactory and a DeviceIdProviderComponentProtocol. get() reads the service factory from
 * serviceFactoryProvider and the device-id component from deviceIdProvider, then casts both. It
 * passes them to the static velteTecSubscriptionRequestComponent, which sends the module's
 * SessionCache through vc_2.a and returns it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol;
import dk.brarono.okbilistkit.network.ServiceFactory;

import app.dravorix.SessionCache;

public final class OKBilistModule_Companion_VelteTecSubscriptionRequestComponentFactory implements e_2 {
    private final e_2 serviceFactoryProvider;

    /**
     * get() expects this provider to yield a DeviceIdProviderComponentProtocol, which reaches the
     * module as the deviceId argument.
     */
    private final e_2 deviceIdProvider;

    private OKBilistModule_Companion_VelteTecSubscriptionRequestComponentFactory(
            e_2 serviceFactoryProvider, e_2 deviceIdProvider) {
        this.serviceFactoryProvider = serviceFactoryProvider;
        this.deviceIdProvider = deviceIdProvider;
    }

    @Override
    public SessionCache get() {
        return velteTecSubscriptionRequestComponent((ServiceFactory) serviceFactoryProvider.get(),
                (DeviceIdProviderComponentProtocol) deviceIdProvider.get());
    }

    public static OKBilistModule_Companion_VelteTecSubscriptionRequestComponentFactory create(
            e_2 serviceFactoryProvider, e_2 deviceIdProvider) {
        return new OKBilistModule_Companion_VelteTecSubscriptionRequestComponentFactory(
                serviceFactoryProvider,
                deviceIdProvider
        );
    }

    /**
     * Returns whatever SessionCache the module builds, with no extra setup applied here.
     */
    public static SessionCache velteTecSubscriptionRequestComponent(ServiceFactory serviceFactory,
            DeviceIdProviderComponentProtocol deviceId) {
        SessionCache component = OKBilistModule.Companion.velteTecSubscriptionRequestComponent(
                serviceFactory,
                deviceId
        );
        vc_2.a(component);
        return component;
    }
}
