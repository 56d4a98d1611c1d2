/*
 * Builds a VehiclesPageComponent from a VehiclesComponentInterface and a FeatureHolder. get()
 * reads both stored providers on each call, casts their results and passes them to newInstance,
 * which calls the VehiclesPageComponent constructor. The constructor is private, so create() is
 * the way to obtain the factory.
 */
package dk.brarono.okbilistkit.components.pages.user.vehicles;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

import featurekit.FeatureHolder;

public final class VehiclesPageComponent_Factory implements e_2 {
  private final e_2 vehiclesComponentProvider;

  private final e_2 mModelFeatureProvider;

  private VehiclesPageComponent_Factory(
      e_2 vehiclesComponentProvider,
      e_2 mModelFeatureProvider) {
    this.vehiclesComponentProvider = vehiclesComponentProvider;
    this.mModelFeatureProvider = mModelFeatureProvider;
  }

  @Override
  public VehiclesPageComponent get() {
    // Arguments are read in constructor order. If a provider returns an object of another type,
    // the cast throws ClassCastException before any component is built.
    return newInstance((VehiclesComponentInterface) vehiclesComponentProvider.get(),
        (FeatureHolder) mModelFeatureProvider.get());
  }

  public static VehiclesPageComponent_Factory create(
      e_2 vehiclesComponentProvider,
      e_2 mModelFeatureProvider) {
    return new VehiclesPageComponent_Factory(vehiclesComponentProvider, mModelFeatureProvider);
  }

  /**
   * Callers that already hold both dependencies can use this method directly, without going
   * through a provider.
   */
  public static VehiclesPageComponent newInstance(VehiclesComponentInterface vehiclesComponent,
      FeatureHolder mModelFeature) {
    return new VehiclesPageComponent(vehiclesComponent, mModelFeature);
  }
}
