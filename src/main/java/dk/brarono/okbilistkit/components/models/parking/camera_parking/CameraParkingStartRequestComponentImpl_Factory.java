/*
 * Creates CameraParkingStartRequestComponentImpl from four stored e_2 objects. get() fetches a
 * value from each, casts it to the matching constructor parameter type and forwards them to
 * newInstance, which calls the constructor. newInstance can also be called directly with
 * dependencies already in hand. create is the only public way to build the factory, since the
 * constructor is private.
 */
package dk.brarono.okbilistkit.components.models.parking.camera_parking;

import dagger.internal.e_2;

import kotlinx.coroutines.CoroutineDispatcher;

import dk.brarono.okbilistkit.network.CameraParkingStartAPIService;
import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.NetworkErrorHandler2;

public final class CameraParkingStartRequestComponentImpl_Factory implements e_2 {
    private final e_2 apiServiceProvider;

    private final e_2 apiErrorHandlerProvider;

    private final e_2 requestErrorHandlerProvider;

    private final e_2 ioDispatcherProvider;

    /**
     * Only stores the four objects; no dependency is fetched until get() runs.
     */
    private CameraParkingStartRequestComponentImpl_Factory(e_2 apiServiceProvider,
                                                           e_2 apiErrorHandlerProvider,
                                                           e_2 requestErrorHandlerProvider,
                                                           e_2 ioDispatcherProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.apiErrorHandlerProvider = apiErrorHandlerProvider;
        this.requestErrorHandlerProvider = requestErrorHandlerProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Runs the four lookups again on every call, left to right in field order, and returns a new
     * component each time.
     */
    @Override
    public CameraParkingStartRequestComponentImpl get() {
        // apiErrorHandler is a NetworkErrorHandler and requestErrorHandler is a
        // NetworkErrorHandler2, so mixing up those two providers breaks the casts.
        return newInstance((CameraParkingStartAPIService) apiServiceProvider.get(),
                (NetworkErrorHandler) apiErrorHandlerProvider.get(),
                (NetworkErrorHandler2) requestErrorHandlerProvider.get(),
                (CoroutineDispatcher) ioDispatcherProvider.get());
    }

    /**
     * Argument order must match the constructor, and because all four are e_2 a mix-up is not
     * caught at compile time.
     */
    public static CameraParkingStartRequestComponentImpl_Factory create(
            e_2 apiServiceProvider,
            e_2 apiErrorHandlerProvider,
            e_2 requestErrorHandlerProvider,
            e_2 ioDispatcherProvider) {
        return new CameraParkingStartRequestComponentImpl_Factory(apiServiceProvider, apiErrorHandlerProvider, requestErrorHandlerProvider, ioDispatcherProvider);
    }

    /**
     * Forwards its four arguments, unchanged and in order, to the component constructor.
     */
    public static CameraParkingStartRequestComponentImpl newInstance(CameraParkingStartAPIService apiService,
                                                                     NetworkErrorHandler apiErrorHandler,
                                                                     NetworkErrorHandler2 requestErrorHandler,
                                                                     CoroutineDispatcher ioDispatcher) {
        return new CameraParkingStartRequestComponentImpl(apiService, apiErrorHandler, requestErrorHandler, ioDispatcher);
    }
}
