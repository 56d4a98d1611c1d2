/*
 * Builds StationPopoverFavoriteLocationSelectionComponent instances from a single favorite
 * locations source. create() stores the source, and every get() resolves it and passes the value
 * through newInstance() to the constructor, so each call returns a new component.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponentProtocol;

public final class StationPopoverFavoriteLocationSelectionComponent_Factory implements e_2<StationPopoverFavoriteLocationSelectionComponent> {
  private final e_2<FavoriteLocationsComponentProtocol> favoriteLocationsComponentProvider;

  private StationPopoverFavoriteLocationSelectionComponent_Factory(
      e_2<FavoriteLocationsComponentProtocol> favoriteLocationsComponentProvider) {
    this.favoriteLocationsComponentProvider = favoriteLocationsComponentProvider;
  }

  @Override
  public StationPopoverFavoriteLocationSelectionComponent get() {
    return newInstance(favoriteLocationsComponentProvider.get());
  }

  public static StationPopoverFavoriteLocationSelectionComponent_Factory create(
      e_2<FavoriteLocationsComponentProtocol> favoriteLocationsComponentProvider) {
    return new StationPopoverFavoriteLocationSelectionComponent_Factory(favoriteLocationsComponentProvider);
  }

  /**
   * Builds the component from a ready favorite locations value without a source; nothing checks
   * the value before the constructor runs.
   */
  public static StationPopoverFavoriteLocationSelectionComponent newInstance(
      FavoriteLocationsComponentProtocol favoriteLocationsComponent) {
    return new StationPopoverFavoriteLocationSelectionComponent(favoriteLocationsComponent);
  }
}
