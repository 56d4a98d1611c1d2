/*
 * Produces a StationsComponentFactory by calling a method on an OkStationKitModule instance with
 * four dependencies: a stations request protocol, an EV-location-at-station provider, a
 * merge-threshold provider and a cache-key provider. Unlike the companion-based factories, this
 * one keeps the module object itself rather than a provider for it. get() resolves all four
 * providers in the same order as the module method's parameters.
 */
package dk.brarono.okstationskit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okstationskit.models.EVLocationAtStationProviderProtocol;
import dk.brarono.okstationskit.models.api.OKStationsRequestProtocol;
import dk.brarono.okstationskit.models.helpers.OKStationsCacheKeyProtocol;
import dk.brarono.okstationskit.models.helpers.OKValtaLorMergeThresholdProviderProtocol;
import dk.brarono.okstationskit.models.stations.StationsComponentFactory;

public final class OkStationKitModule_ProvideStationsComponentFactoryFactory implements e_2 {
    private final e_2 cacheKeyProvider;
    private final e_2 evAtStationProvider;
    /**
     * Held directly rather than through a provider, so every get() calls into this same module
     * instance.
     */
    private final OkStationKitModule module;
    private final e_2 requestComponentProvider;
    private final e_2 valtaLorMergeThresholdProviderProtocolProvider;

    private OkStationKitModule_ProvideStationsComponentFactoryFactory(OkStationKitModule okStationKitModule, e_2 requestComponentProvider, e_2 evAtStationProvider, e_2 valtaLorMergeThresholdProviderProtocolProvider, e_2 cacheKeyProvider) {
        this.module = okStationKitModule;
        this.requestComponentProvider = requestComponentProvider;
        this.evAtStationProvider = evAtStationProvider;
        this.valtaLorMergeThresholdProviderProtocolProvider = valtaLorMergeThresholdProviderProtocolProvider;
        this.cacheKeyProvider = cacheKeyProvider;
    }

    /**
     * Callers must pass the module first and then the four providers in this exact order, because
     * each provider's value is cast to the matching parameter type.
     */
    public static OkStationKitModule_ProvideStationsComponentFactoryFactory create(OkStationKitModule okStationKitModule, e_2 requestComponentProvider, e_2 evAtStationProvider, e_2 valtaLorMergeThresholdProviderProtocolProvider, e_2 cacheKeyProvider) {
        return new OkStationKitModule_ProvideStationsComponentFactoryFactory(okStationKitModule, requestComponentProvider, evAtStationProvider, valtaLorMergeThresholdProviderProtocolProvider, cacheKeyProvider);
    }

    /**
     * Static path for callers that already hold the module and all four dependencies; the factory
     * returned by the module goes through vc_2.a before being returned.
     */
    public static StationsComponentFactory provideStationsComponentFactory(OkStationKitModule okStationKitModule, OKStationsRequestProtocol oKStationsRequestProtocol, EVLocationAtStationProviderProtocol eVLocationAtStationProviderProtocol, OKValtaLorMergeThresholdProviderProtocol oKValtaLorMergeThresholdProviderProtocol, OKStationsCacheKeyProtocol oKStationsCacheKeyProtocol) {
        StationsComponentFactory factory = okStationKitModule.provideStationsComponentFactory(oKStationsRequestProtocol, eVLocationAtStationProviderProtocol, oKValtaLorMergeThresholdProviderProtocol, oKStationsCacheKeyProtocol);
        vc_2.a(factory);
        return factory;
    }

    /**
     * Each call reads every provider once and casts its value; a provider yielding the wrong type
     * fails here with ClassCastException.
     */
    @Override
    public StationsComponentFactory get() {
        return provideStationsComponentFactory(this.module, (OKStationsRequestProtocol) this.requestComponentProvider.get(), (EVLocationAtStationProviderProtocol) this.evAtStationProvider.get(), (OKValtaLorMergeThresholdProviderProtocol) this.valtaLorMergeThresholdProviderProtocolProvider.get(), (OKStationsCacheKeyProtocol) this.cacheKeyProvider.get());
    }
}
