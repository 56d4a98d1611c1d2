/*
 * Builds a VehicleResolverComponent from one dependency. get() reads the held vehicles-component
 * source and passes the value to newInstance, which calls the constructor. The constructor is
 * private, so instances of this factory come only from create().
 */
package dk.brarono.okbilistkit.components.models.vehicles;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

public final class VehicleResolverComponent_Factory implements e_2<VehicleResolverComponent> {
  private final e_2<VehiclesComponentInterface> vehiclesComponentProvider;

  private VehicleResolverComponent_Factory(
      e_2<VehiclesComponentInterface> vehiclesComponentProvider) {
    this.vehiclesComponentProvider = vehiclesComponentProvider;
  }

  @Override
  public VehicleResolverComponent get() {
    // A new VehicleResolverComponent is constructed on every call, and the source is read each
    // time rather than once.
    return newInstance(vehiclesComponentProvider.get());
  }

  public static VehicleResolverComponent_Factory create(
      e_2<VehiclesComponentInterface> vehiclesComponentProvider) {
    return new VehicleResolverComponent_Factory(vehiclesComponentProvider);
  }

  public static VehicleResolverComponent newInstance(
      VehiclesComponentInterface vehiclesComponent) {
    return new VehicleResolverComponent(vehiclesComponent);
  }
}
