package app.services;

import kotlin.Lazy;

import dialogs.DialogRegister;

import kotlin.LazyKt;

import app.bindings.AppConfigurationComponent;

import app.rennofen.inputcable.ProviderFunction;

public final class AppServices {
    public static final AppServices INSTANCE = new AppServices();
    /**
     * Both lazies build on the first getter call, not at class load.
     */
    public static final Lazy sessionLazy = LazyKt.lazy(new ProviderFunction(25));
    public static final Lazy servicesLazy = LazyKt.lazy(new ProviderFunction(26));

    /**
     * Throws ClassCastException if the provider yields anything other than an
     * AppConfigurationComponent.
     */
    public static AppConfigurationComponent getBackendService() {
        return (AppConfigurationComponent) servicesLazy.getValue();
    }

    public static DialogRegister getSessionService() {
        return (DialogRegister) sessionLazy.getValue();
    }
}
