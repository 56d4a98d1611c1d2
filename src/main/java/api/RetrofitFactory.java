/*
 * Builds the app's configured Retrofit clients. The two createRetrofit defaults pass a bitmask to
 * createRetrofit$default, which fills in the defaulted arguments and gathers shared services from
 * the implementing AppComponentHost and from ComponentFactory. It then assembles three OkHttp
 * interceptors (request signing, correlation id with error handling, headers) and a kotlinx
 * serialization JSON converter, and hands them to RetrofitFactory2.
 */
package api;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;

import app.bindings.AppConfigurationComponent;
import app.errors.ErrorHandlerComponent;
import app.errors.Marker;
import app.factory2.ComponentFactory;
import app.hmac.HmacInterceptor;
import app.hmac.HmacMode;
import app.hmac.HmacSigningInterceptor;
import app.hmac.PaymentApisMode;
import app.hmac.SigningMode;
import app.hmac.SimpleHmacMode;
import app.network.HeaderInterceptor;
import app.network.errors.CorrelationIdInterceptor;
import app.services.AppServices;
import components.AppComponentHost;
import dk.brarono.okbilistkit.okapi.auth.HMACLegacyGeneratorProvider;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface;
import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.NetworkErrorHandler2;
import dk.brarono.oknetwork.error.RequestErrorParser;
import dk.brarono.oksecurity.hmac.LegacyHMACGenerator;
import json.JsonBuilderAction;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import kotlinx.serialization.json.Json;
import collections.CollectionUtils;

public interface RetrofitFactory {

    /** A client for baseUrl with the defaults: HmacMode signing and the default JSON format. */
    default Retrofit createRetrofit(String baseUrl) {
        // 28 is 16|8|4: bit 4 makes needsDeviceId false, bit 8 selects a new HmacMode and bit 16
        // clears json so the default format is built.
        return createRetrofit$default(this, baseUrl, null, null, 28);
    }

    /** A client for baseUrl, HmacMode-signed, whose bodies use the given JSON format. */
    default Retrofit createRetrofit(String baseUrl, Json json) {
        // 12 is 8|4: signing and needsDeviceId come out as above, but bit 16 is clear, so the
        // given json is kept.
        return createRetrofit$default(this, baseUrl, null, json, 12);
    }

    static Retrofit createRetrofit$default(RetrofitFactory retrofitFactory, String baseUrl, SigningMode signingMode, Json json, int i) {
        // A set bit 4 turns needsDeviceId off; the flag is only used by HmacSigningInterceptor,
        // which is the branch for modes that are neither SimpleHmacMode nor PaymentApisMode.
        boolean needsDeviceId = (i & 4) == 0;
        if ((i & 8) != 0) {
            signingMode = new HmacMode();
        }
        if ((i & 16) != 0) {
            json = null;
        }

        // Implementers must also be an AppComponentHost, or this cast throws ClassCastException;
        // the host supplies the logger, the error parser, the payment interceptor and the call
        // adapter factories.
        AppComponentHost host = (AppComponentHost) retrofitFactory;
        ComponentFactory componentFactory = ComponentFactory.INSTANCE;
        // Only a null check: getClass throws NullPointerException when the token store is null,
        // and the value itself is not used.
        componentFactory.getTokenStore().getClass();
        AppConfigurationComponent backService = AppServices.getBackendService();

        AppIdentificationComponentInterface identificationComponent = ComponentFactory.lazyFeatureG.getValue();
        Marker errorHandler = componentFactory.getErrorHandler();

        HMACLegacyGeneratorProvider hmacProvider = new HMACLegacyGeneratorProvider(identificationComponent);

        RequestErrorParser requestErrorParser;
        // The inline assignment makes requestErrorParser the host's parser, so both error handlers
        // given to CorrelationIdInterceptor share the same parser.
        NetworkErrorHandler2 errorHandler2 = new NetworkErrorHandler2((ErrorHandlerComponent) errorHandler, false, host.crashlyticsLogger, requestErrorParser = host.requestErrorParser);

        // A given Json is used unchanged; without one, a format is built from
        // JsonBuilderAction(17).
        Json jsonConfig = json == null ? nc_2.a(new JsonBuilderAction(17)) : json;

        // Interceptors are listed in order: signing first, then correlation id, then headers. The
        // first argument is passed as null.
        return RetrofitFactory2.INSTANCE.createRetrofit(
                null,
                CollectionUtils.listOf(new Interceptor[]{
                        signingMode instanceof SimpleHmacMode
                                ? new HmacInterceptor(new LegacyHMACGenerator(hmacProvider), ComponentFactory.dependencyProvider)
                                : (signingMode instanceof PaymentApisMode)
                                ? host.paymentApisInterceptor
                                : new HmacSigningInterceptor(signingMode, new LegacyHMACGenerator(hmacProvider), ComponentFactory.dependencyProvider, needsDeviceId),

                        new CorrelationIdInterceptor(new NetworkErrorHandler(errorHandler, false, requestErrorParser), errorHandler2),
                        new HeaderInterceptor(backService)
                }),
                host.callAdapterFactories,
                baseUrl,
                KotlinSerializationConverterFactory.create(jsonConfig, MediaType.Companion.get("application/json"))
        );
    }
}
