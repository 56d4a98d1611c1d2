/*
 * Creates CameraParkingComponentImpl from two stored e_2 objects: get() fetches a
 * CameraParkingAgreementRequestComponent and a CoroutineDispatcher from them and passes both to
 * newInstance, which calls the constructor.
 */
package dk.brarono.okbilistkit.components.models.parking.camera_parking;

import dagger.internal.e_2;

import kotlinx.coroutines.CoroutineDispatcher;

import dk.brarono.parkingkit.components.CameraParkingAgreementRequestComponent;

public final class CameraParkingComponentImpl_Factory implements e_2 {
    private final e_2 requestComponentProvider;

    private final e_2 ioDispatcherProvider;

    private CameraParkingComponentImpl_Factory(e_2 requestComponentProvider,
                                               e_2 ioDispatcherProvider) {
        this.requestComponentProvider = requestComponentProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Builds a new component on every call and queries both objects again; a value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public CameraParkingComponentImpl get() {
        return newInstance((CameraParkingAgreementRequestComponent) requestComponentProvider.get(),
                (CoroutineDispatcher) ioDispatcherProvider.get());
    }

    /**
     * The request-component object comes first; swapping the two still compiles, since both are
     * e_2, but breaks get().
     */
    public static CameraParkingComponentImpl_Factory create(
            e_2 requestComponentProvider,
            e_2 ioDispatcherProvider) {
        return new CameraParkingComponentImpl_Factory(requestComponentProvider, ioDispatcherProvider);
    }

    public static CameraParkingComponentImpl newInstance(CameraParkingAgreementRequestComponent requestComponent,
                                                         CoroutineDispatcher ioDispatcher) {
        return new CameraParkingComponentImpl(requestComponent, ioDispatcher);
    }
}
