package components;

import api.RetrofitFactory;
import app.logging.AuthInterceptorProvider;
import dk.brarono.oknetwork.error.RequestErrorParser;
import java.util.List;
import okhttp3.Interceptor;

/**
 * The RetrofitFactory the service modules get: it holds what every client it builds shares (the
 * crash logger and error parser of the network error handlers, the interceptor of the payment
 * APIs, and the network interceptors added to each client).
 */
public class AppComponentHost implements RetrofitFactory {
    public final AuthInterceptorProvider crashlyticsLogger;
    public final RequestErrorParser requestErrorParser;
    public final Interceptor paymentApisInterceptor;
    public final List<Interceptor> callAdapterFactories;

    public AppComponentHost(AuthInterceptorProvider crashlyticsLogger, RequestErrorParser requestErrorParser,
            Interceptor paymentApisInterceptor, List<Interceptor> callAdapterFactories) {
        this.crashlyticsLogger = crashlyticsLogger;
        this.requestErrorParser = requestErrorParser;
        this.paymentApisInterceptor = paymentApisInterceptor;
        this.callAdapterFactories = callAdapterFactories;
    }
}
