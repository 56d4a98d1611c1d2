/*
 * Supplies a FavoriteLocationRequestComponentInterface built by
 * OKBilistModule.Companion.favoriteLocationRequestComponent from a single ServiceFactory. get()
 * reads that factory from the one stored e_2 provider, casts it and forwards it to the static
 * favoriteLocationRequestComponent. That method passes the module's component to vc_2.a and
 * returns it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationRequestComponentInterface;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_FavoriteLocationRequestComponentFactory implements e_2 {
    private final e_2 serviceFactoryProvider;

    private OKBilistModule_Companion_FavoriteLocationRequestComponentFactory(
            e_2 serviceFactoryProvider) {
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    /**
     * The only input is the ServiceFactory, so any difference between components returned by
     * separate calls comes from the provider or the module method.
     */
    @Override
    public FavoriteLocationRequestComponentInterface get() {
        return favoriteLocationRequestComponent((ServiceFactory) serviceFactoryProvider.get());
    }

    public static OKBilistModule_Companion_FavoriteLocationRequestComponentFactory create(
            e_2 serviceFactoryProvider) {
        return new OKBilistModule_Companion_FavoriteLocationRequestComponentFactory(serviceFactoryProvider);
    }

    public static FavoriteLocationRequestComponentInterface favoriteLocationRequestComponent(
            ServiceFactory serviceFactory) {
        FavoriteLocationRequestComponentInterface component =
                OKBilistModule.Companion.favoriteLocationRequestComponent(serviceFactory);
        vc_2.a(component);
        return component;
    }
}
