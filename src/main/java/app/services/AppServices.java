package app.services;

import kotlin.Lazy;

import dialogs.DialogRegister;

import kotlin.LazyKt;

import app.bindings.AppConfigurationComponent;

import dk.brarono.okbilistkit.components.models.application.demo.AppDemoEnabledInterface;

import app.rennofen.inputcable.ProviderFunction;

public final class AppServices {
    public static final AppServices INSTANCE = new AppServices();
    /**
     * Both lazies build on the first getter call, not at class load.
     */
    public static final Lazy sessionLazy = LazyKt.lazy(new ProviderFunction(25));
    public static final Lazy servicesLazy = LazyKt.lazy(new ProviderFunction(26));

    /**
     * The supported-vehicles answer that tells whether the app runs in demo mode; null (not in
     * demo mode) until one is set.
     */
    public static AppDemoEnabledInterface supportedVehiclesResponse;

    /**
     * Throws ClassCastException if the provider yields anything other than an
     * AppConfigurationComponent.
     */
    public static AppConfigurationComponent getBackendService() {
        return (AppConfigurationComponent) servicesLazy.getValue();
    }

    /**
     * The session service as an instance value (read as tokenStore.sessionService): it hands each
     * dialog on to getSessionService(), so the provider is still only reached on first use.
     */
    public final DialogRegister sessionService = new DialogRegister() {
        @Override
        public void register(dialogs.DialogMetadata dialog) {
            getSessionService().register(dialog);
        }

        @Override
        public void unregister(dialogs.DialogMetadata dialog) {
            getSessionService().unregister(dialog);
        }
    };

    public static DialogRegister getSessionService() {
        return (DialogRegister) sessionLazy.getValue();
    }
}
