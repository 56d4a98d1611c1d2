/*
 * Builds an AddVehicleComponent from six dependencies: request, search-request and wash-setting
 * components for adding a vehicle, a device-id component, an error handler of type Marker and a
 * device vehicle service. get() reads each held source once, in field order, and hands the six
 * values to newInstance, which passes them to the constructor unchanged. The constructor is
 * private, so a factory is obtained only through create(), which takes the same six sources in the
 * same order. Nothing is cached, so every get() yields a new AddVehicleComponent.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.AddVehicleComponentServiceProviderProtocol;

import app.errors.Marker;

public final class AddVehicleComponent_Factory implements e_2<AddVehicleComponent> {
  private final e_2<AddVehicleRequestInterface> addVehicleRequestComponentProvider;

  private final e_2<AddVehicleSearchRequestInterface> addVehicleSearchRequestComponentProvider;

  private final e_2<AddVehicleWashSettingInterface> addVehicleWashSettingComponentProvider;

  private final e_2<DeviceIdComponentInterface> deviceIdComponentProvider;

  /**
   * Declared as Marker, while the matching constructor parameter is named errorHandler, so any
   * Marker source is accepted here.
   */
  private final e_2<Marker> errorHandlerProvider;

  /**
   * Named deviceVehicleComponentProvider but typed AddVehicleComponentServiceProviderProtocol. It
   * fills the last constructor argument.
   */
  private final e_2<AddVehicleComponentServiceProviderProtocol> deviceVehicleComponentProvider;

  private AddVehicleComponent_Factory(
      e_2<AddVehicleRequestInterface> addVehicleRequestComponentProvider,
      e_2<AddVehicleSearchRequestInterface> addVehicleSearchRequestComponentProvider,
      e_2<AddVehicleWashSettingInterface> addVehicleWashSettingComponentProvider,
      e_2<DeviceIdComponentInterface> deviceIdComponentProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<AddVehicleComponentServiceProviderProtocol> deviceVehicleComponentProvider) {
    this.addVehicleRequestComponentProvider = addVehicleRequestComponentProvider;
    this.addVehicleSearchRequestComponentProvider = addVehicleSearchRequestComponentProvider;
    this.addVehicleWashSettingComponentProvider = addVehicleWashSettingComponentProvider;
    this.deviceIdComponentProvider = deviceIdComponentProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.deviceVehicleComponentProvider = deviceVehicleComponentProvider;
  }

  @Override
  public AddVehicleComponent get() {
    // Arguments are evaluated left to right. If one source throws, the exception propagates, the
    // sources after it are not read, and no component is built.
    return newInstance(addVehicleRequestComponentProvider.get(), addVehicleSearchRequestComponentProvider.get(), addVehicleWashSettingComponentProvider.get(), deviceIdComponentProvider.get(), errorHandlerProvider.get(), deviceVehicleComponentProvider.get());
  }

  public static AddVehicleComponent_Factory create(
      e_2<AddVehicleRequestInterface> addVehicleRequestComponentProvider,
      e_2<AddVehicleSearchRequestInterface> addVehicleSearchRequestComponentProvider,
      e_2<AddVehicleWashSettingInterface> addVehicleWashSettingComponentProvider,
      e_2<DeviceIdComponentInterface> deviceIdComponentProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<AddVehicleComponentServiceProviderProtocol> deviceVehicleComponentProvider) {
    return new AddVehicleComponent_Factory(addVehicleRequestComponentProvider, addVehicleSearchRequestComponentProvider, addVehicleWashSettingComponentProvider, deviceIdComponentProvider, errorHandlerProvider, deviceVehicleComponentProvider);
  }

  /**
   * All six arguments are positional. Any reordering must be mirrored in get(), create() and the
   * constructor.
   */
  public static AddVehicleComponent newInstance(
      AddVehicleRequestInterface addVehicleRequestComponent,
      AddVehicleSearchRequestInterface addVehicleSearchRequestComponent,
      AddVehicleWashSettingInterface addVehicleWashSettingComponent,
      DeviceIdComponentInterface deviceIdComponent, Marker errorHandler,
      AddVehicleComponentServiceProviderProtocol deviceVehicleComponent) {
    return new AddVehicleComponent(addVehicleRequestComponent, addVehicleSearchRequestComponent, addVehicleWashSettingComponent, deviceIdComponent, errorHandler, deviceVehicleComponent);
  }
}
