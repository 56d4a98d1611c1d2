/*
 * Builds ParkingAddressSearchPageComponent instances from four sources: places cache,
 * autocomplete, lookup and favorite locations, in that order in the constructor, create(), get()
 * and newInstance(). create() wraps the private constructor. get() resolves all four sources on
 * each call and forwards the values to newInstance(), which calls the component constructor.
 * Unlike the filtered search factory in the same package, this one takes an autocomplete component
 * where that one takes a filter cache and a parking search component.
 */
package dk.brarono.okbilistkit.components.pages.find.parking.search;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponentProtocol;
import dk.brarono.okbilistkit.components.models.parking.search.PlacesSearchCacheComponentProtocol;
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchAutocompleteComponentProtocol;
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchLookupComponentProtocol;

public final class ParkingAddressSearchPageComponent_Factory implements e_2<ParkingAddressSearchPageComponent> {
  private final e_2<PlacesSearchCacheComponentProtocol> placesSearchCacheComponentProvider;

  private final e_2<PlacesSearchAutocompleteComponentProtocol> placesSearchAutocompleteComponentProvider;

  private final e_2<PlacesSearchLookupComponentProtocol> placesLookupComponentProvider;

  private final e_2<FavoriteLocationsComponentProtocol> favoriteLocationsComponentProvider;

  /**
   * Private, so factories come only from create().
   */
  private ParkingAddressSearchPageComponent_Factory(
      e_2<PlacesSearchCacheComponentProtocol> placesSearchCacheComponentProvider,
      e_2<PlacesSearchAutocompleteComponentProtocol> placesSearchAutocompleteComponentProvider,
      e_2<PlacesSearchLookupComponentProtocol> placesLookupComponentProvider,
      e_2<FavoriteLocationsComponentProtocol> favoriteLocationsComponentProvider) {
    this.placesSearchCacheComponentProvider = placesSearchCacheComponentProvider;
    this.placesSearchAutocompleteComponentProvider = placesSearchAutocompleteComponentProvider;
    this.placesLookupComponentProvider = placesLookupComponentProvider;
    this.favoriteLocationsComponentProvider = favoriteLocationsComponentProvider;
  }

  @Override
  public ParkingAddressSearchPageComponent get() {
    // Sources are resolved on each call, not when the factory is created, so each page instance
    // gets whatever the sources return at that moment.
    return newInstance(placesSearchCacheComponentProvider.get(), placesSearchAutocompleteComponentProvider.get(), placesLookupComponentProvider.get(), favoriteLocationsComponentProvider.get());
  }

  public static ParkingAddressSearchPageComponent_Factory create(
      e_2<PlacesSearchCacheComponentProtocol> placesSearchCacheComponentProvider,
      e_2<PlacesSearchAutocompleteComponentProtocol> placesSearchAutocompleteComponentProvider,
      e_2<PlacesSearchLookupComponentProtocol> placesLookupComponentProvider,
      e_2<FavoriteLocationsComponentProtocol> favoriteLocationsComponentProvider) {
    return new ParkingAddressSearchPageComponent_Factory(placesSearchCacheComponentProvider, placesSearchAutocompleteComponentProvider, placesLookupComponentProvider, favoriteLocationsComponentProvider);
  }

  /**
   * Builds the page from ready values without touching any source. The four arguments go unchecked
   * into the constructor in the same order.
   */
  public static ParkingAddressSearchPageComponent newInstance(
      PlacesSearchCacheComponentProtocol placesSearchCacheComponent,
      PlacesSearchAutocompleteComponentProtocol placesSearchAutocompleteComponent,
      PlacesSearchLookupComponentProtocol placesLookupComponent,
      FavoriteLocationsComponentProtocol favoriteLocationsComponent) {
    return new ParkingAddressSearchPageComponent(placesSearchCacheComponent, placesSearchAutocompleteComponent, placesLookupComponent, favoriteLocationsComponent);
  }
}
