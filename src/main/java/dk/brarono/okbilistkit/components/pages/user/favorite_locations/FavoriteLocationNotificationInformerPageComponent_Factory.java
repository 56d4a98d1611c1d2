/*
 * Builds FavoriteLocationNotificationInformerPageComponent objects from three held sources: the
 * favorite location details component, the device favorite locations component and a Marker used
 * as the error handler. create only records the three holders, while get resolves all three and
 * passes them to newInstance, which calls the constructor. Nothing is resolved or cached before
 * get runs.
 */
package dk.brarono.okbilistkit.components.pages.user.favorite_locations;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.favorite_locations.details.FavoriteLocationDetailsComponentInterface;
import dk.brarono.okdevicekit.model.favorite_locations.DeviceFavoriteLocationsComponentInterface;

import app.errors.Marker;

public final class FavoriteLocationNotificationInformerPageComponent_Factory implements e_2<FavoriteLocationNotificationInformerPageComponent> {
  private final e_2<FavoriteLocationDetailsComponentInterface> favoriteLocationDetailsComponentProvider;

  private final e_2<DeviceFavoriteLocationsComponentInterface> favoriteLocationsComponentProvider;

  private final e_2<Marker> errorHandlerProvider;

  private FavoriteLocationNotificationInformerPageComponent_Factory(
      e_2<FavoriteLocationDetailsComponentInterface> favoriteLocationDetailsComponentProvider,
      e_2<DeviceFavoriteLocationsComponentInterface> favoriteLocationsComponentProvider,
      e_2<Marker> errorHandlerProvider) {
    this.favoriteLocationDetailsComponentProvider = favoriteLocationDetailsComponentProvider;
    this.favoriteLocationsComponentProvider = favoriteLocationsComponentProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public FavoriteLocationNotificationInformerPageComponent get() {
    // Java evaluates arguments left to right, so the details holder is read first, then the device
    // favorite locations holder, then the error handler holder. If one of them throws, the later
    // ones are not read.
    return newInstance(favoriteLocationDetailsComponentProvider.get(), favoriteLocationsComponentProvider.get(), errorHandlerProvider.get());
  }

  public static FavoriteLocationNotificationInformerPageComponent_Factory create(
      e_2<FavoriteLocationDetailsComponentInterface> favoriteLocationDetailsComponentProvider,
      e_2<DeviceFavoriteLocationsComponentInterface> favoriteLocationsComponentProvider,
      e_2<Marker> errorHandlerProvider) {
    return new FavoriteLocationNotificationInformerPageComponent_Factory(favoriteLocationDetailsComponentProvider, favoriteLocationsComponentProvider, errorHandlerProvider);
  }

  /**
   * Can be used without holders when all three values are already at hand.
   */
  public static FavoriteLocationNotificationInformerPageComponent newInstance(
      FavoriteLocationDetailsComponentInterface favoriteLocationDetailsComponent,
      DeviceFavoriteLocationsComponentInterface favoriteLocationsComponent, Marker errorHandler) {
    return new FavoriteLocationNotificationInformerPageComponent(favoriteLocationDetailsComponent, favoriteLocationsComponent, errorHandler);
  }
}
