/*
 * Produces a DriveInOutComponentImp from three e_2 sources: a ParkingDebugRequestComponent and two
 * network error handlers. Each get() calls get() on all three and passes the results to
 * newInstance, so every call constructs a new DriveInOutComponentImp.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen;

import dagger.internal.e_2;

import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.NetworkErrorHandler2;

import shape.dk.okbil.pages.find.parking.debug_tool.request.ParkingDebugRequestComponent;

public final class DriveInOutComponentImp_Factory implements e_2 {
    private final e_2 apiErrorHandlerProvider;
    private final e_2 requestCompProvider;
    private final e_2 requestErrorHandlerProvider;

    /**
     * Parameter order is request component, API error handler, request error handler; the fields
     * are declared in another order, so keep create, this constructor and get in step when
     * changing it.
     */
    private DriveInOutComponentImp_Factory(e_2 requestCompProvider, e_2 apiErrorHandlerProvider, e_2 requestErrorHandlerProvider) {
        this.requestCompProvider = requestCompProvider;
        this.apiErrorHandlerProvider = apiErrorHandlerProvider;
        this.requestErrorHandlerProvider = requestErrorHandlerProvider;
    }

    public static DriveInOutComponentImp_Factory create(e_2 requestCompProvider, e_2 apiErrorHandlerProvider, e_2 requestErrorHandlerProvider) {
        return new DriveInOutComponentImp_Factory(requestCompProvider, apiErrorHandlerProvider, requestErrorHandlerProvider);
    }

    public static DriveInOutComponentImp newInstance(ParkingDebugRequestComponent parkingDebugRequestComponent, NetworkErrorHandler networkErrorHandler, NetworkErrorHandler2 networkErrorHandler2) {
        return new DriveInOutComponentImp(parkingDebugRequestComponent, networkErrorHandler, networkErrorHandler2);
    }

    @Override
    public DriveInOutComponentImp get() {
        // A source yielding a value of another type than its cast throws ClassCastException here.
        return newInstance((ParkingDebugRequestComponent) this.requestCompProvider.get(), (NetworkErrorHandler) this.apiErrorHandlerProvider.get(), (NetworkErrorHandler2) this.requestErrorHandlerProvider.get());
    }
}
