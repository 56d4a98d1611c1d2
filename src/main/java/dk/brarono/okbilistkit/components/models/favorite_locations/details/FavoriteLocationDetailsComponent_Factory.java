/*
 * Assembles FavoriteLocationDetailsComponent objects from four dependency factories. One of them
 * is the FavoriteLocationRequestComponentInterface from the add package, which
 * AddFavoriteLocationComponent_Factory also takes. create() stores the factories, and each get()
 * resolves them in field order and passes the results to newInstance() and on to the constructor.
 * No instance is cached, so each get() builds a new component.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.details;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationRequestComponentInterface;
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsComponentDeviceIdProviderInterface;
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsServiceProviderInterface;

import app.errors.Marker;

public final class FavoriteLocationDetailsComponent_Factory implements Factory<FavoriteLocationDetailsComponent> {
  private final Factory<FavoriteLocationDetailsServiceProviderInterface> serviceProvider;

  /**
   * Yields the Marker that is given to the component as its errorHandler.
   */
  private final Factory<Marker> errorHandlerProvider;

  private final Factory<FavoriteLocationDetailsComponentDeviceIdProviderInterface>
      deviceIdComponentProvider;

  private final Factory<FavoriteLocationRequestComponentInterface>
      favoriteLocationRequestComponentProvider;

  /**
   * Stores the four factories as given without resolving any of them. Instances are obtained
   * through create().
   */
  private FavoriteLocationDetailsComponent_Factory(
      Factory<FavoriteLocationDetailsServiceProviderInterface> serviceProvider,
      Factory<Marker> errorHandlerProvider,
      Factory<FavoriteLocationDetailsComponentDeviceIdProviderInterface> deviceIdComponentProvider,
      Factory<FavoriteLocationRequestComponentInterface> favoriteLocationRequestComponentProvider) {
    this.serviceProvider = serviceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.deviceIdComponentProvider = deviceIdComponentProvider;
    this.favoriteLocationRequestComponentProvider = favoriteLocationRequestComponentProvider;
  }

  @Override
  public FavoriteLocationDetailsComponent get() {
    // Resolution order is service, error handler, device-id component, then request component. If
    // one factory throws, the later ones are not asked and no component is built.
    return newInstance(
        serviceProvider.get(),
        errorHandlerProvider.get(),
        deviceIdComponentProvider.get(),
        favoriteLocationRequestComponentProvider.get());
  }

  public static FavoriteLocationDetailsComponent_Factory create(
      Factory<FavoriteLocationDetailsServiceProviderInterface> serviceProvider,
      Factory<Marker> errorHandlerProvider,
      Factory<FavoriteLocationDetailsComponentDeviceIdProviderInterface> deviceIdComponentProvider,
      Factory<FavoriteLocationRequestComponentInterface> favoriteLocationRequestComponentProvider) {
    return new FavoriteLocationDetailsComponent_Factory(
        serviceProvider,
        errorHandlerProvider,
        deviceIdComponentProvider,
        favoriteLocationRequestComponentProvider);
  }

  /**
   * Parameter names here drop the Provider suffix because they take resolved objects rather than
   * factories. get() calls this, so the constructor has a single call site.
   */
  public static FavoriteLocationDetailsComponent newInstance(
      FavoriteLocationDetailsServiceProviderInterface service,
      Marker errorHandler,
      FavoriteLocationDetailsComponentDeviceIdProviderInterface deviceIdComponent,
      FavoriteLocationRequestComponentInterface favoriteLocationRequestComponent) {
    return new FavoriteLocationDetailsComponent(
        service, errorHandler, deviceIdComponent, favoriteLocationRequestComponent);
  }
}
