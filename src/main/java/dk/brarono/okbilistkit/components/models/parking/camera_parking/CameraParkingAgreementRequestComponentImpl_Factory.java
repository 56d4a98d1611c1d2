/*
 * Builds CameraParkingAgreementRequestComponentImpl instances from six stored e_2 objects, one per
 * constructor argument. get() asks each stored object for its value, casts it to the matching
 * parameter type and passes all six to newInstance, which calls the constructor directly. The
 * constructor is private, so create is the way to obtain a factory. Callers that already hold the
 * dependencies can call newInstance and skip the e_2 lookups.
 */
package dk.brarono.okbilistkit.components.models.parking.camera_parking;

import dagger.internal.e_2;

import kotlinx.coroutines.CoroutineDispatcher;

import dk.brarono.okbilistkit.network.CameraParkingCreateOrUpdateAPIService;
import dk.brarono.okbilistkit.network.LPRParkingAPIService;
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface;
import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.NetworkErrorHandler2;

public final class CameraParkingAgreementRequestComponentImpl_Factory implements e_2 {
    /**
     * Its value is cast to LPRParkingAPIService, the first constructor argument.
     */
    private final e_2 okAPIServiceProvider;

    private final e_2 createOrUpdateAPIServiceProvider;

    private final e_2 apiErrorHandlerProvider;

    private final e_2 requestErrorHandlerProvider;

    private final e_2 ioDispatcherProvider;

    /**
     * Its value must be a DeviceComponentInterface, because get() casts it to that type.
     */
    private final e_2 deviceIdProvider;

    /**
     * Stores the six objects in the same order get() later reads them; nothing is fetched here, so
     * building the factory does no lookups.
     */
    private CameraParkingAgreementRequestComponentImpl_Factory(e_2 okAPIServiceProvider,
                                                               e_2 createOrUpdateAPIServiceProvider,
                                                               e_2 apiErrorHandlerProvider,
                                                               e_2 requestErrorHandlerProvider,
                                                               e_2 ioDispatcherProvider,
                                                               e_2 deviceIdProvider) {
        this.okAPIServiceProvider = okAPIServiceProvider;
        this.createOrUpdateAPIServiceProvider = createOrUpdateAPIServiceProvider;
        this.apiErrorHandlerProvider = apiErrorHandlerProvider;
        this.requestErrorHandlerProvider = requestErrorHandlerProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.deviceIdProvider = deviceIdProvider;
    }

    /**
     * Each call fetches every dependency again and builds a new component. Java evaluates
     * arguments left to right, so the e_2 objects are queried in field order. A value of the wrong
     * type throws ClassCastException before the constructor runs.
     */
    @Override
    public CameraParkingAgreementRequestComponentImpl get() {
        return newInstance((LPRParkingAPIService) okAPIServiceProvider.get(),
                (CameraParkingCreateOrUpdateAPIService) createOrUpdateAPIServiceProvider.get(),
                (NetworkErrorHandler) apiErrorHandlerProvider.get(),
                (NetworkErrorHandler2) requestErrorHandlerProvider.get(),
                (CoroutineDispatcher) ioDispatcherProvider.get(),
                (DeviceComponentInterface) deviceIdProvider.get());
    }

    /**
     * Parameter order must match the constructor's, since all six share the type e_2 and a swap
     * compiles but fails in get().
     */
    public static CameraParkingAgreementRequestComponentImpl_Factory create(
            e_2 okAPIServiceProvider,
            e_2 createOrUpdateAPIServiceProvider,
            e_2 apiErrorHandlerProvider,
            e_2 requestErrorHandlerProvider,
            e_2 ioDispatcherProvider,
            e_2 deviceIdProvider) {
        return new CameraParkingAgreementRequestComponentImpl_Factory(okAPIServiceProvider, createOrUpdateAPIServiceProvider, apiErrorHandlerProvider, requestErrorHandlerProvider, ioDispatcherProvider, deviceIdProvider);
    }

    /**
     * Takes dependencies that are already resolved and passes them unchanged, in the same order,
     * to the component constructor.
     */
    public static CameraParkingAgreementRequestComponentImpl newInstance(LPRParkingAPIService okAPIService,
                                                                         CameraParkingCreateOrUpdateAPIService createOrUpdateAPIService,
                                                                         NetworkErrorHandler apiErrorHandler,
                                                                         NetworkErrorHandler2 requestErrorHandler,
                                                                         CoroutineDispatcher ioDispatcher,
                                                                         DeviceComponentInterface deviceId) {
        return new CameraParkingAgreementRequestComponentImpl(okAPIService, createOrUpdateAPIService, apiErrorHandler, requestErrorHandler, ioDispatcher, deviceId);
    }
}
