/*
 * Assembles ParkingProductSelectionPageComponent instances for Dagger from eight providers. They
 * cover parking areas, preferred and registered payment methods, preferred and listed vehicles,
 * app configuration, vehicle creation and parking price. create builds the factory, which keeps
 * all eight providers. Each get call reads every provider once and forwards the values to
 * newInstance, which invokes the component constructor. The same argument order runs through the
 * constructor, create, get and newInstance, so a new dependency must be inserted at the same
 * position in all four.
 */
package dk.brarono.okbilistkit.components.pages.find.parking;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.AddVehicleCreatorComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;
import dk.brarono.parkingkit.components.price.LPRParkingPriceComponent;

public final class ParkingProductSelectionPageComponent_Factory implements Factory<ParkingProductSelectionPageComponent> {
  private final Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider;

  private final Factory<PreferredPaymentMethodComponentInterface> preferredPaymentMethodComponentProvider;

  /**
   * Supplies the registered payment methods and is kept separate from the preferred-method
   * provider above. Both are forwarded with the preferred one first.
   */
  private final Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider;

  private final Factory<PreferredVehicleComponentInterface> preferredVehicleComponentProvider;

  private final Factory<VehiclesComponentInterface> vehiclesComponentProvider;

  /**
   * Although it is named for app settings, this provider is typed as AppConfigurationModule. It
   * feeds the sixth argument of newInstance, appSettingsComponent.
   */
  private final Factory<AppConfigurationModule> appSettingsComponentProvider;

  private final Factory<AddVehicleCreatorComponentInterface> addVehicleCreatorComponentProvider;

  private final Factory<LPRParkingPriceComponent> lprParkingPriceComponentProvider;

  /**
   * Private, so factories are made only through create. The constructor only stores references and
   * calls no provider, so building the factory does no work on the dependencies.
   */
  private ParkingProductSelectionPageComponent_Factory(
      Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      Factory<PreferredPaymentMethodComponentInterface> preferredPaymentMethodComponentProvider,
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      Factory<PreferredVehicleComponentInterface> preferredVehicleComponentProvider,
      Factory<VehiclesComponentInterface> vehiclesComponentProvider,
      Factory<AppConfigurationModule> appSettingsComponentProvider,
      Factory<AddVehicleCreatorComponentInterface> addVehicleCreatorComponentProvider,
      Factory<LPRParkingPriceComponent> lprParkingPriceComponentProvider) {
    this.parkingAreasComponentProvider = parkingAreasComponentProvider;
    this.preferredPaymentMethodComponentProvider = preferredPaymentMethodComponentProvider;
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
    this.preferredVehicleComponentProvider = preferredVehicleComponentProvider;
    this.vehiclesComponentProvider = vehiclesComponentProvider;
    this.appSettingsComponentProvider = appSettingsComponentProvider;
    this.addVehicleCreatorComponentProvider = addVehicleCreatorComponentProvider;
    this.lprParkingPriceComponentProvider = lprParkingPriceComponentProvider;
  }

  @Override
  public ParkingProductSelectionPageComponent get() {
    // The provider get calls are evaluated left to right, as Java requires, so parking areas are
    // requested first and the price component last. If one provider throws, the later providers
    // are not called and no component is built.
    return newInstance(
        parkingAreasComponentProvider.get(),
        preferredPaymentMethodComponentProvider.get(),
        paymentMethodComponentProvider.get(),
        preferredVehicleComponentProvider.get(),
        vehiclesComponentProvider.get(),
        appSettingsComponentProvider.get(),
        addVehicleCreatorComponentProvider.get(),
        lprParkingPriceComponentProvider.get());
  }

  /**
   * Public entry point for obtaining the factory. It passes all eight providers through unchanged
   * and in the same order.
   */
  public static ParkingProductSelectionPageComponent_Factory create(
      Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      Factory<PreferredPaymentMethodComponentInterface> preferredPaymentMethodComponentProvider,
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      Factory<PreferredVehicleComponentInterface> preferredVehicleComponentProvider,
      Factory<VehiclesComponentInterface> vehiclesComponentProvider,
      Factory<AppConfigurationModule> appSettingsComponentProvider,
      Factory<AddVehicleCreatorComponentInterface> addVehicleCreatorComponentProvider,
      Factory<LPRParkingPriceComponent> lprParkingPriceComponentProvider) {
    return new ParkingProductSelectionPageComponent_Factory(parkingAreasComponentProvider, preferredPaymentMethodComponentProvider, paymentMethodComponentProvider, preferredVehicleComponentProvider, vehiclesComponentProvider, appSettingsComponentProvider, addVehicleCreatorComponentProvider, lprParkingPriceComponentProvider);
  }

  /**
   * Static, so a caller that already holds the eight dependencies can build the component without
   * a factory. get routes through this method, so the eight-argument order only has to match here
   * and in the component constructor.
   */
  public static ParkingProductSelectionPageComponent newInstance(
      ParkingAreasComponentProtocol parkingAreasComponent,
      PreferredPaymentMethodComponentInterface preferredPaymentMethodComponent,
      RegisteredPaymentMethodComponentInterface paymentMethodComponent,
      PreferredVehicleComponentInterface preferredVehicleComponent,
      VehiclesComponentInterface vehiclesComponent, AppConfigurationModule appSettingsComponent,
      AddVehicleCreatorComponentInterface addVehicleCreatorComponent,
      LPRParkingPriceComponent lprParkingPriceComponent) {
    return new ParkingProductSelectionPageComponent(parkingAreasComponent, preferredPaymentMethodComponent, paymentMethodComponent, preferredVehicleComponent, vehiclesComponent, appSettingsComponent, addVehicleCreatorComponent, lprParkingPriceComponent);
  }
}
