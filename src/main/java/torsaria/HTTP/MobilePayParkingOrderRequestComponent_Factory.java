/*
 * Builds the parking order request component from a mix of injected values and a value supplied by
 * the caller. create stores five providers: the payment service, the API and request error
 * handlers, the user location component and the IO dispatcher. Each get call reads a value from
 * every provider, casts it to the constructor's parameter type and adds the VehicleLocationPoint
 * passed at that moment. newInstance does the construction itself and can also be used when all
 * values are already in hand.
 */
package torsaria.HTTP;

import dagger.internal.e_2;

import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.NetworkErrorHandler2;
import dk.brarono.parkingkit.entities.VehicleLocationPoint;

import kotlinx.coroutines.CoroutineDispatcher;

import torsaria.flowcomponents.UserLocationComponentProtocol;
import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService;

public final class MobilePayParkingOrderRequestComponent_Factory {
    private final e_2 apiErrorHandlerProvider;
    private final e_2 ioDispatcherProvider;
    private final e_2 pspMobilePayPaymentServiceProvider;
    private final e_2 requestErrorHandlerProvider;
    private final e_2 userLocationComponentProvider;

    /**
     * Private, so instances come only through create.
     */
    private MobilePayParkingOrderRequestComponent_Factory(e_2 pspMobilePayPaymentService, e_2 apiErrorHandler, e_2 requestErrorHandler, e_2 userLocationComponent, e_2 ioDispatcher) {
        this.pspMobilePayPaymentServiceProvider = pspMobilePayPaymentService;
        this.apiErrorHandlerProvider = apiErrorHandler;
        this.requestErrorHandlerProvider = requestErrorHandler;
        this.userLocationComponentProvider = userLocationComponent;
        this.ioDispatcherProvider = ioDispatcher;
    }

    /**
     * The providers are read on every call rather than when the factory is made, so each component
     * receives whatever the providers return now. A provider that yields another type makes its
     * cast throw ClassCastException.
     */
    public MobilePayParkingOrderRequestComponent get(VehicleLocationPoint vehicleLocationPoint) {
        return newInstance((PSPMobilePayPaymentService)this.pspMobilePayPaymentServiceProvider.get(), (NetworkErrorHandler)this.apiErrorHandlerProvider.get(), (NetworkErrorHandler2)this.requestErrorHandlerProvider.get(), (UserLocationComponentProtocol)this.userLocationComponentProvider.get(), (CoroutineDispatcher)this.ioDispatcherProvider.get(), vehicleLocationPoint);
    }

    public static MobilePayParkingOrderRequestComponent_Factory create(e_2 pspMobilePayPaymentService, e_2 apiErrorHandler, e_2 requestErrorHandler, e_2 userLocationComponent, e_2 ioDispatcher) {
        return new MobilePayParkingOrderRequestComponent_Factory(pspMobilePayPaymentService, apiErrorHandler, requestErrorHandler, userLocationComponent, ioDispatcher);
    }

    /**
     * Passes the arguments to the component constructor in this same order, with the vehicle
     * location last.
     */
    public static MobilePayParkingOrderRequestComponent newInstance(PSPMobilePayPaymentService mobilePayService, NetworkErrorHandler apiErrorHandler, NetworkErrorHandler2 requestErrorHandler, UserLocationComponentProtocol userLocationComponent, CoroutineDispatcher ioDispatcher, VehicleLocationPoint vehicleLocation) {
        MobilePayParkingOrderRequestComponent mobilePayParkingOrderRequestComponent = new MobilePayParkingOrderRequestComponent(mobilePayService, apiErrorHandler, requestErrorHandler, userLocationComponent, ioDispatcher, vehicleLocation);
        return mobilePayParkingOrderRequestComponent;
    }
}
