/*
 * Builds an AddVehicleWashSettingComponent from a single DeviceVehicleComponentInterface
 * dependency. get() reads the held source and passes its value to newInstance, which calls the
 * constructor, so each call yields a new component. create() is the public way to make the
 * factory, since its constructor is private.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.vehicles.DeviceVehicleComponentInterface;

public final class AddVehicleWashSettingComponent_Factory implements e_2<AddVehicleWashSettingComponent> {
  private final e_2<DeviceVehicleComponentInterface> deviceVehicleComponentProvider;

  private AddVehicleWashSettingComponent_Factory(
      e_2<DeviceVehicleComponentInterface> deviceVehicleComponentProvider) {
    this.deviceVehicleComponentProvider = deviceVehicleComponentProvider;
  }

  @Override
  public AddVehicleWashSettingComponent get() {
    return newInstance(deviceVehicleComponentProvider.get());
  }

  public static AddVehicleWashSettingComponent_Factory create(
      e_2<DeviceVehicleComponentInterface> deviceVehicleComponentProvider) {
    return new AddVehicleWashSettingComponent_Factory(deviceVehicleComponentProvider);
  }

  public static AddVehicleWashSettingComponent newInstance(
      DeviceVehicleComponentInterface deviceVehicleComponent) {
    return new AddVehicleWashSettingComponent(deviceVehicleComponent);
  }
}
