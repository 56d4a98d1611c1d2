/*
 * Supplies the front page station observer component from a station transaction cache. get draws
 * the cache from one injected e_2 source, casts it to StationTransactionCacheComponentProtocol and
 * passes it to the static method, which asks FrontPageSingletonModule.Companion to build the
 * component. The built component is passed to vc_2.a and then returned unchanged, so the static
 * method can also be called directly with a cache in hand.
 */
package shape.dk.okbil.pages.frontpage.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionCacheComponentProtocol;

import shape.dk.okbil.pages.frontpage.FrontPageStationObserverComponent;

public final class FrontPageSingletonModule_Companion_FrontPageStationObserverComponentFactory implements e_2 {
    private final e_2 stationTransactionCacheComponentProvider;

    private FrontPageSingletonModule_Companion_FrontPageStationObserverComponentFactory(e_2 stationTransactionCacheComponentProvider) {
        this.stationTransactionCacheComponentProvider = stationTransactionCacheComponentProvider;
    }

    @Override
    public FrontPageStationObserverComponent get() {
        // A new lookup and cast happen on each get; whether the same component comes back depends
        // on the companion method, not on this factory.
        return frontPageStationObserverComponent((StationTransactionCacheComponentProtocol) this.stationTransactionCacheComponentProvider.get());
    }

    public static FrontPageSingletonModule_Companion_FrontPageStationObserverComponentFactory create(e_2 stationTransactionCacheComponentProvider) {
        return new FrontPageSingletonModule_Companion_FrontPageStationObserverComponentFactory(stationTransactionCacheComponentProvider);
    }

    public static FrontPageStationObserverComponent frontPageStationObserverComponent(StationTransactionCacheComponentProtocol stationTxCache) {
        FrontPageStationObserverComponent component = FrontPageSingletonModule.Companion.frontPageStationObserverComponent(stationTxCache);
        // The same step as in the front page view model factory: the component is handed to vc_2.a
        // before any caller receives it.
        vc_2.a(component);
        return component;
    }
}
