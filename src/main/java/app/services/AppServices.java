package app.services;

import kotlin.Lazy;

import dialogs.DialogRegister;

import kotlin.LazyKt;

import app.bindings.AppConfigurationComponent;

import dk.brarono.okbilistkit.components.models.application.demo.AppDemoEnabledInterface;

import app.rennofen.inputcable.ProviderFunction;

public final class AppServices {
    /**
     * Both lazies build on the first getter call, not at class load.
     */
    public static final Lazy sessionLazy = LazyKt.lazy(new ProviderFunction(25));
    public static final Lazy servicesLazy = LazyKt.lazy(new ProviderFunction(26));
    /** Made after the lazies, which its session service reads. */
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
     * The session service as an instance value (read as tokenStore.sessionService): the register
     * itself (a CardDialogRegister, as the dialog presenters that take it expect), made when the
     * instance is.
     */
    public final DialogRegister sessionService = getSessionService();

    public static DialogRegister getSessionService() {
        return (DialogRegister) sessionLazy.getValue();
    }
}
