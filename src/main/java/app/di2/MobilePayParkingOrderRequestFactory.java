/*
 * Assisted factory for MobilePayParkingOrderRequestComponent: the caller supplies the
 * VehicleLocationPoint, and the application component behind the parent SwitchingProvider supplies
 * the rest.
 */
package app.di2;

import dk.brarono.oknetwork.error.NetworkErrorHandler2;
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okbilistkit.components.models.parking.UserLocationComponent;
import dk.brarono.parkingkit.entities.VehicleLocationPoint;

import torsaria.HTTP.MobilePayParkingOrderRequestComponent;
import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService;

public final class MobilePayParkingOrderRequestFactory implements MobilePayParkingOrderRequestComponent.Factory {
  public final SwitchingProvider parent;

  public MobilePayParkingOrderRequestFactory(SwitchingProvider parent) {
    
    
    this.parent = parent;
  }

  @Override()
  public MobilePayParkingOrderRequestComponent create(VehicleLocationPoint stopParking) {
    // apiErrorHandler() and ioDispatcher() are component method calls rather than provider
    // lookups. The location component gets a new UserLocationComponent wrapper on each call, and
    // stopParking goes last, as the constructor takes it.
    return new MobilePayParkingOrderRequestComponent(parent.component.pspMobilePayPaymentServiceProvider.get(), parent.component.apiErrorHandler(), parent.component.networkErrorHandlerProvider.get(), new UserLocationComponent(parent.component.locationComponentProvider.get()), parent.component.ioDispatcher(), stopParking);
  }
}
