/*
 * Builds a FAQComponentInterface by passing a ServiceFactory, a ServiceModule and an
 * AppConfigurationComponent to OKBilistModule.Companion.faqComponent. Three e_2 providers, stored
 * via create, supply those values when get() runs. get() reads them in declaration order, casts
 * each, and calls the static faqComponent. That method makes the module call and hands the
 * component to vc_2.a before returning it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.faq.FAQComponentInterface;
import dk.brarono.okbilistkit.network.ServiceFactory;

import app.bindings.AppConfigurationComponent;

import api.ServiceModule;

public final class OKBilistModule_Companion_FaqComponentFactory implements e_2 {
    private final e_2 serviceFactoryProvider;

    private final e_2 serviceConfigRepoProvider;

    private final e_2 appConfigurationComponentProvider;

    private OKBilistModule_Companion_FaqComponentFactory(e_2 serviceFactoryProvider,
            e_2 serviceConfigRepoProvider, e_2 appConfigurationComponentProvider) {
        this.serviceFactoryProvider = serviceFactoryProvider;
        this.serviceConfigRepoProvider = serviceConfigRepoProvider;
        this.appConfigurationComponentProvider = appConfigurationComponentProvider;
    }

    /**
     * Each call re-reads all three providers and asks the module for a component again. Nothing
     * from an earlier call is kept.
     */
    @Override
    public FAQComponentInterface get() {
        return faqComponent(
                (ServiceFactory) serviceFactoryProvider.get(),
                (ServiceModule) serviceConfigRepoProvider.get(),
                (AppConfigurationComponent) appConfigurationComponentProvider.get()
        );
    }

    public static OKBilistModule_Companion_FaqComponentFactory create(
            e_2 serviceFactoryProvider, e_2 serviceConfigRepoProvider,
            e_2 appConfigurationComponentProvider) {
        return new OKBilistModule_Companion_FaqComponentFactory(
                serviceFactoryProvider,
                serviceConfigRepoProvider,
                appConfigurationComponentProvider
        );
    }

    /**
     * Takes its three arguments in the same order the module method expects, so callers already
     * holding them can skip the providers.
     */
    public static FAQComponentInterface faqComponent(ServiceFactory serviceFactory,
            ServiceModule serviceConfigRepo,
            AppConfigurationComponent appConfigurationComponent) {
        FAQComponentInterface component = OKBilistModule.Companion.faqComponent(
                serviceFactory,
                serviceConfigRepo,
                appConfigurationComponent
        );
        vc_2.a(component);
        return component;
    }
}
