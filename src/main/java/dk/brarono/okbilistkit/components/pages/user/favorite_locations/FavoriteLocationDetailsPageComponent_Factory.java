/*
 * Builds FavoriteLocationDetailsPageComponent objects from one held
 * FavoriteLocationDetailsComponentInterface source, with create storing the holder and get turning
 * it into a fresh page component through newInstance.
 */
package dk.brarono.okbilistkit.components.pages.user.favorite_locations;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.favorite_locations.details.FavoriteLocationDetailsComponentInterface;

public final class FavoriteLocationDetailsPageComponent_Factory implements e_2<FavoriteLocationDetailsPageComponent> {
  private final e_2<FavoriteLocationDetailsComponentInterface> favoriteLocationDetailsComponentProvider;

  private FavoriteLocationDetailsPageComponent_Factory(
      e_2<FavoriteLocationDetailsComponentInterface> favoriteLocationDetailsComponentProvider) {
    this.favoriteLocationDetailsComponentProvider = favoriteLocationDetailsComponentProvider;
  }

  @Override
  public FavoriteLocationDetailsPageComponent get() {
    // The holder is asked for its value on each call, so each page component gets whatever the
    // holder returns at that moment, and every call makes a new page component.
    return newInstance(favoriteLocationDetailsComponentProvider.get());
  }

  public static FavoriteLocationDetailsPageComponent_Factory create(
      e_2<FavoriteLocationDetailsComponentInterface> favoriteLocationDetailsComponentProvider) {
    return new FavoriteLocationDetailsPageComponent_Factory(favoriteLocationDetailsComponentProvider);
  }

  public static FavoriteLocationDetailsPageComponent newInstance(
      FavoriteLocationDetailsComponentInterface favoriteLocationDetailsComponent) {
    return new FavoriteLocationDetailsPageComponent(favoriteLocationDetailsComponent);
  }
}
