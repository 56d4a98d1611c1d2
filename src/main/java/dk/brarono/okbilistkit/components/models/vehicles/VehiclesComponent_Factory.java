/*
 * Builds a VehiclesComponent from a wash-setting migration component and a vehicles service. get()
 * reads both held sources and passes the values to newInstance, which calls the constructor with
 * them unchanged. create() is the public entry point because the constructor is private, and the
 * factory keeps no state beyond the two sources.
 */
package dk.brarono.okbilistkit.components.models.vehicles;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.vehicles.VehiclesServiceProviderInterface;

public final class VehiclesComponent_Factory implements e_2<VehiclesComponent> {
  private final e_2<VehiclesWashSettingMigrationComponentInterface> vehiclesWashSettingMigrationComponentProvider;

  private final e_2<VehiclesServiceProviderInterface> vehiclesServiceProvider;

  private VehiclesComponent_Factory(
      e_2<VehiclesWashSettingMigrationComponentInterface> vehiclesWashSettingMigrationComponentProvider,
      e_2<VehiclesServiceProviderInterface> vehiclesServiceProvider) {
    this.vehiclesWashSettingMigrationComponentProvider = vehiclesWashSettingMigrationComponentProvider;
    this.vehiclesServiceProvider = vehiclesServiceProvider;
  }

  @Override
  public VehiclesComponent get() {
    // The migration component is fetched before the service, matching newInstance's parameter
    // order. Both sources are read on every call and a new VehiclesComponent is built each time.
    return newInstance(vehiclesWashSettingMigrationComponentProvider.get(), vehiclesServiceProvider.get());
  }

  public static VehiclesComponent_Factory create(
      e_2<VehiclesWashSettingMigrationComponentInterface> vehiclesWashSettingMigrationComponentProvider,
      e_2<VehiclesServiceProviderInterface> vehiclesServiceProvider) {
    return new VehiclesComponent_Factory(vehiclesWashSettingMigrationComponentProvider, vehiclesServiceProvider);
  }

  public static VehiclesComponent newInstance(
      VehiclesWashSettingMigrationComponentInterface vehiclesWashSettingMigrationComponent,
      VehiclesServiceProviderInterface vehiclesService) {
    return new VehiclesComponent(vehiclesWashSettingMigrationComponent, vehiclesService);
  }
}
