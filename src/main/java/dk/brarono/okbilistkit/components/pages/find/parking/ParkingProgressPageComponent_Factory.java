/*
 * Builds ParkingProgressPageComponent instances for Dagger from five providers: parking areas,
 * vehicles, registered payment methods, the user store and camera parking. create wraps the
 * providers in a factory. get pulls one value from each provider in constructor order and hands
 * them to newInstance, which calls the component constructor. The parking-area, vehicle and
 * registered-payment provider types also appear in the product selection factory, but there the
 * payment provider comes before the vehicles provider.
 */
package dk.brarono.okbilistkit.components.pages.find.parking;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;
import dk.brarono.parkingkit.components.CameraParkingComponent;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;

public final class ParkingProgressPageComponent_Factory implements Factory<ParkingProgressPageComponent> {
  private final Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider;

  private final Factory<VehiclesComponentInterface> vehiclesComponentProvider;

  private final Factory<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider;

  private final Factory<UserStoreComponentInterface> userStoreComponentProvider;

  private final Factory<CameraParkingComponent> cameraParkingComponentProvider;

  /**
   * Private, so factories come only from create. Storing the providers does not call them, so
   * dependencies are resolved only when get runs.
   */
  private ParkingProgressPageComponent_Factory(
      Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      Factory<VehiclesComponentInterface> vehiclesComponentProvider,
      Factory<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider,
      Factory<UserStoreComponentInterface> userStoreComponentProvider,
      Factory<CameraParkingComponent> cameraParkingComponentProvider) {
    this.parkingAreasComponentProvider = parkingAreasComponentProvider;
    this.vehiclesComponentProvider = vehiclesComponentProvider;
    this.registeredPaymentMethodComponentProvider = registeredPaymentMethodComponentProvider;
    this.userStoreComponentProvider = userStoreComponentProvider;
    this.cameraParkingComponentProvider = cameraParkingComponentProvider;
  }

  @Override
  public ParkingProgressPageComponent get() {
    // Arguments are evaluated left to right, so the user store and camera parking providers are
    // queried after the first three. An exception from any provider stops the build before the
    // component constructor runs.
    return newInstance(
        parkingAreasComponentProvider.get(),
        vehiclesComponentProvider.get(),
        registeredPaymentMethodComponentProvider.get(),
        userStoreComponentProvider.get(),
        cameraParkingComponentProvider.get());
  }

  public static ParkingProgressPageComponent_Factory create(
      Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      Factory<VehiclesComponentInterface> vehiclesComponentProvider,
      Factory<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider,
      Factory<UserStoreComponentInterface> userStoreComponentProvider,
      Factory<CameraParkingComponent> cameraParkingComponentProvider) {
    return new ParkingProgressPageComponent_Factory(parkingAreasComponentProvider, vehiclesComponentProvider, registeredPaymentMethodComponentProvider, userStoreComponentProvider, cameraParkingComponentProvider);
  }

  /**
   * Static, so a caller holding all five dependencies can build the component directly. get also
   * routes through this method.
   */
  public static ParkingProgressPageComponent newInstance(
      ParkingAreasComponentProtocol parkingAreasComponent,
      VehiclesComponentInterface vehiclesComponent,
      RegisteredPaymentMethodComponentInterface registeredPaymentMethodComponent,
      UserStoreComponentInterface userStoreComponent,
      CameraParkingComponent cameraParkingComponent) {
    return new ParkingProgressPageComponent(parkingAreasComponent, vehiclesComponent, registeredPaymentMethodComponent, userStoreComponent, cameraParkingComponent);
  }
}
