/*
 * Builds a PreferredVehicleComponent from two dependencies. Each get() asks the held
 * vehicles-component source and cache-key source for a value, then hands both to newInstance,
 * which calls the constructor. The constructor is private, so create() is the only way to obtain a
 * factory.
 */
package dk.brarono.okbilistkit.components.models.vehicles;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

public final class PreferredVehicleComponent_Factory implements e_2<PreferredVehicleComponent> {
  private final e_2<VehiclesComponentInterface> vehiclesComponentProvider;

  private final e_2<PreferredVehicleCacheKeyProviderInterface> cacheKeyProvider;

  private PreferredVehicleComponent_Factory(
      e_2<VehiclesComponentInterface> vehiclesComponentProvider,
      e_2<PreferredVehicleCacheKeyProviderInterface> cacheKeyProvider) {
    this.vehiclesComponentProvider = vehiclesComponentProvider;
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public PreferredVehicleComponent get() {
    // Both sources are read on every call, in argument order, and newInstance always constructs a
    // new PreferredVehicleComponent, so nothing is cached in the factory.
    return newInstance(vehiclesComponentProvider.get(), cacheKeyProvider.get());
  }

  public static PreferredVehicleComponent_Factory create(
      e_2<VehiclesComponentInterface> vehiclesComponentProvider,
      e_2<PreferredVehicleCacheKeyProviderInterface> cacheKeyProvider) {
    return new PreferredVehicleComponent_Factory(vehiclesComponentProvider, cacheKeyProvider);
  }

  public static PreferredVehicleComponent newInstance(
      VehiclesComponentInterface vehiclesComponent,
      PreferredVehicleCacheKeyProviderInterface cacheKeyProvider) {
    return new PreferredVehicleComponent(vehiclesComponent, cacheKeyProvider);
  }
}
