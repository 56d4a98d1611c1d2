package app.services;

import kotlin.Lazy;

import dialogs.DialogRegister;

import kotlin.LazyKt;

import app.bindings.AppConfigurationComponent;

import dk.brarono.okbilistkit.components.models.application.demo.AppDemoEnabledInterface;

import app.rennofen.inputcable.ProviderFunction;

public final class AppServices {
    /**
     * Both lazies build on the first getter call, not at class load. They come before INSTANCE,
     * whose sessionService reads the first.
     */
    public static final Lazy sessionLazy = LazyKt.lazy(new ProviderFunction(25));
    public static final Lazy servicesLazy = LazyKt.lazy(new ProviderFunction(26));
    public static final AppServices INSTANCE = new AppServices();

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
     * The session service as an instance value (read as tokenStore.sessionService): the session's
     * one CardDialogRegister itself, which the popovers read their open dialogs from (a forwarder
     * failed their casts to CardDialogRegister). Building it needs nothing else.
     */
    public final DialogRegister sessionService = getSessionService();

    public static DialogRegister getSessionService() {
        return (DialogRegister) sessionLazy.getValue();
    }
}
