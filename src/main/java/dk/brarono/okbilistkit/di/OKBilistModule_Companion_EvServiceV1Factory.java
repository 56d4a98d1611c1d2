/*
 * Provides the EVEndpointWrapper that OKBilistModule.Companion.evServiceV1 creates from a
 * ServiceFactory and a ServiceModule. get() takes one value from each stored e_2 provider, casts
 * it to the expected type and passes both to the static evServiceV1. That method returns the
 * module's wrapper after passing it to vc_2.a.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;
import dk.brarono.okbilistkit.network.ServiceFactory;

import api.ServiceModule;

public final class OKBilistModule_Companion_EvServiceV1Factory implements e_2 {
    private final e_2 serviceFactoryProvider;

    private final e_2 serviceConfigRepoProvider;

    private OKBilistModule_Companion_EvServiceV1Factory(e_2 serviceFactoryProvider,
            e_2 serviceConfigRepoProvider) {
        this.serviceFactoryProvider = serviceFactoryProvider;
        this.serviceConfigRepoProvider = serviceConfigRepoProvider;
    }

    /**
     * No caching happens here: each call fetches fresh values from both providers and calls the
     * module again. Whether callers share one wrapper therefore depends on the providers and the
     * module.
     */
    @Override
    public EVEndpointWrapper get() {
        return evServiceV1((ServiceFactory) serviceFactoryProvider.get(),
                (ServiceModule) serviceConfigRepoProvider.get());
    }

    public static OKBilistModule_Companion_EvServiceV1Factory create(
            e_2 serviceFactoryProvider, e_2 serviceConfigRepoProvider) {
        return new OKBilistModule_Companion_EvServiceV1Factory(
                serviceFactoryProvider,
                serviceConfigRepoProvider
        );
    }

    public static EVEndpointWrapper evServiceV1(ServiceFactory serviceFactory,
            ServiceModule serviceConfigRepo) {
        EVEndpointWrapper wrapper = OKBilistModule.Companion.evServiceV1(
                serviceFactory,
                serviceConfigRepo
        );
        vc_2.a(wrapper);
        return wrapper;
    }
}
