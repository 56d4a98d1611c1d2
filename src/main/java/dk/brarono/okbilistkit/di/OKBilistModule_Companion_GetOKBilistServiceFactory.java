/*
 * Supplies an OKBilistServiceInterface created by OKBilistModule.Companion.getOKBilistService from
 * a base URL string and a RetrofitFactory. get() reads the URL from baseUrlProvider and the
 * factory from defaultRetrofitCreatorInterfaceProvider, casts both and forwards them to the static
 * getOKBilistService. That method passes the service to vc_2.a and returns it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.OKBilistServiceInterface;

import api.RetrofitFactory;

public final class OKBilistModule_Companion_GetOKBilistServiceFactory implements e_2 {
    private final e_2 baseUrlProvider;

    private final e_2 defaultRetrofitCreatorInterfaceProvider;

    private OKBilistModule_Companion_GetOKBilistServiceFactory(e_2 baseUrlProvider,
            e_2 defaultRetrofitCreatorInterfaceProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.defaultRetrofitCreatorInterfaceProvider = defaultRetrofitCreatorInterfaceProvider;
    }

    /**
     * baseUrlProvider must yield a String, or the cast throws ClassCastException before the
     * RetrofitFactory provider is read. A null from it passes the cast and reaches the module as
     * is.
     */
    @Override
    public OKBilistServiceInterface get() {
        return getOKBilistService((String) baseUrlProvider.get(),
                (RetrofitFactory) defaultRetrofitCreatorInterfaceProvider.get());
    }

    public static OKBilistModule_Companion_GetOKBilistServiceFactory create(
            e_2 baseUrlProvider, e_2 defaultRetrofitCreatorInterfaceProvider) {
        return new OKBilistModule_Companion_GetOKBilistServiceFactory(
                baseUrlProvider,
                defaultRetrofitCreatorInterfaceProvider
        );
    }

    public static OKBilistServiceInterface getOKBilistService(String baseUrl,
            RetrofitFactory defaultRetrofitCreatorInterface) {
        OKBilistServiceInterface okBilistService = OKBilistModule.Companion.getOKBilistService(
                baseUrl,
                defaultRetrofitCreatorInterface
        );
        vc_2.a(okBilistService);
        return okBilistService;
    }
}
