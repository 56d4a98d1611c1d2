/*
 * Creates PushTokenComponent objects from providers for a push token request component, an
 * AppConfigurationProvider2 and a device component. create keeps the three providers. Every get
 * call resolves each provider, casts the results and passes them through newInstance to the
 * constructor in that fixed order.
 */
package dk.brarono.okbilistkit.components.models.push;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface;

import app.bindings.AppConfigurationProvider2;

public final class PushTokenComponent_Factory implements e_2 {

    /**
     * Cast to PushTokenRequestComponentProtocol, a type from this same package, which is why it
     * has no import.
     */
    private final e_2 pushTokenRequestComponentProvider;

    /**
     * Typed by the cast as AppConfigurationProvider2, though the field name speaks of a component.
     */
    private final e_2 appConfigurationComponentProvider;

    private final e_2 deviceComponentProvider;

    private PushTokenComponent_Factory(
            e_2 pushTokenRequestComponentProvider,
            e_2 appConfigurationComponentProvider,
            e_2 deviceComponentProvider
    ) {
        this.pushTokenRequestComponentProvider = pushTokenRequestComponentProvider;
        this.appConfigurationComponentProvider = appConfigurationComponentProvider;
        this.deviceComponentProvider = deviceComponentProvider;
    }

    @Override
    public PushTokenComponent get() {
        // All three lookups happen on each call, in parameter order, and a provider returning the
        // wrong type throws ClassCastException here.
        return newInstance(
                (PushTokenRequestComponentProtocol) pushTokenRequestComponentProvider.get(),
                (AppConfigurationProvider2) appConfigurationComponentProvider.get(),
                (DeviceComponentInterface) deviceComponentProvider.get()
        );
    }

    public static PushTokenComponent_Factory create(e_2 pushTokenRequestComponentProvider, e_2 appConfigurationComponentProvider, e_2 deviceComponentProvider) {
        return new PushTokenComponent_Factory(pushTokenRequestComponentProvider, appConfigurationComponentProvider, deviceComponentProvider);
    }

    public static PushTokenComponent newInstance(PushTokenRequestComponentProtocol pushTokenRequestComponent, AppConfigurationProvider2 appConfigurationComponent, DeviceComponentInterface deviceComponent) {
        return new PushTokenComponent(pushTokenRequestComponent, appConfigurationComponent, deviceComponent);
    }
}
