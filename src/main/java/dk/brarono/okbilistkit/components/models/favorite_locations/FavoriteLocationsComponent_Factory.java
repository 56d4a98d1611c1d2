/*
 * Builds FavoriteLocationsComponent from one FavoriteLocationsServiceProviderProtocol. create
 * stores the e_2 object, and each get() reads it, casts it and calls newInstance, which constructs
 * a new component.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationsServiceProviderProtocol;

public final class FavoriteLocationsComponent_Factory implements e_2 {
  private final e_2 serviceProvider;

  private FavoriteLocationsComponent_Factory(
      e_2 serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FavoriteLocationsComponent get() {
    // A wrong-typed value throws ClassCastException, while null passes the cast and reaches the
    // constructor.
    return newInstance((FavoriteLocationsServiceProviderProtocol) serviceProvider.get());
  }

  public static FavoriteLocationsComponent_Factory create(
      e_2 serviceProvider) {
    return new FavoriteLocationsComponent_Factory(serviceProvider);
  }

  public static FavoriteLocationsComponent newInstance(
      FavoriteLocationsServiceProviderProtocol service) {
    return new FavoriteLocationsComponent(service);
  }
}
