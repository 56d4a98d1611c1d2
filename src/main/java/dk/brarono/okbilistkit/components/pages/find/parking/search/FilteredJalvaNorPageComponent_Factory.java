/*
 * Builds the filtered search page for parking from five stored sources. create() keeps the
 * sources. get() resolves each one once per call and passes the values to newInstance(), which
 * runs the component constructor with nothing cached in between, so every call yields a separate
 * page.
 */
package dk.brarono.okbilistkit.components.pages.find.parking.search;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponentProtocol;
import dk.brarono.okbilistkit.components.models.parking.search.FilteredJalvaNorComponentProtocol;
import dk.brarono.okbilistkit.components.models.parking.search.FilteredJalvaNorFilterCacheComponentProtocol;
import dk.brarono.okbilistkit.components.models.parking.search.PlacesSearchCacheComponentProtocol;
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchLookupComponentProtocol;

/**
 * Supplies a FilteredJalvaNorPageComponent from five dependencies. The order is filter cache,
 * places cache, parking search, lookup, favorites. It is the same in the constructor, create(),
 * get() and newInstance(), so change all four together.
 */
public final class FilteredJalvaNorPageComponent_Factory implements e_2<FilteredJalvaNorPageComponent> {
  /**
   * Holds the source of the filter cache component, which is resolved first in get() and becomes
   * the page's first constructor argument.
   */
  private final e_2<FilteredJalvaNorFilterCacheComponentProtocol> filteredAutoCompleteSearchFilterCacheComponentProvider;

  private final e_2<PlacesSearchCacheComponentProtocol> placesSearchCacheComponentProvider;

  private final e_2<FilteredJalvaNorComponentProtocol> filteredJalvaNorComponentProvider;

  /**
   * Source of the places lookup component, the fourth argument; the page receives this lookup
   * separately from the places search cache above.
   */
  private final e_2<PlacesSearchLookupComponentProtocol> placesLookupComponentProvider;

  private final e_2<FavoriteLocationsComponentProtocol> favoriteLocationsComponentProvider;

  private FilteredJalvaNorPageComponent_Factory(
      e_2<FilteredJalvaNorFilterCacheComponentProtocol> filteredAutoCompleteSearchFilterCacheComponentProvider,
      e_2<PlacesSearchCacheComponentProtocol> placesSearchCacheComponentProvider,
      e_2<FilteredJalvaNorComponentProtocol> filteredJalvaNorComponentProvider,
      e_2<PlacesSearchLookupComponentProtocol> placesLookupComponentProvider,
      e_2<FavoriteLocationsComponentProtocol> favoriteLocationsComponentProvider) {
    this.filteredAutoCompleteSearchFilterCacheComponentProvider = filteredAutoCompleteSearchFilterCacheComponentProvider;
    this.placesSearchCacheComponentProvider = placesSearchCacheComponentProvider;
    this.filteredJalvaNorComponentProvider = filteredJalvaNorComponentProvider;
    this.placesLookupComponentProvider = placesLookupComponentProvider;
    this.favoriteLocationsComponentProvider = favoriteLocationsComponentProvider;
  }

  @Override
  public FilteredJalvaNorPageComponent get() {
    // The five get() calls run left to right in argument order, so if one source fails, the ones
    // before it have already been asked for their values.
    return newInstance(filteredAutoCompleteSearchFilterCacheComponentProvider.get(), placesSearchCacheComponentProvider.get(), filteredJalvaNorComponentProvider.get(), placesLookupComponentProvider.get(), favoriteLocationsComponentProvider.get());
  }

  /**
   * Static entry point for making a factory, since the constructor is private.
   */
  public static FilteredJalvaNorPageComponent_Factory create(
      e_2<FilteredJalvaNorFilterCacheComponentProtocol> filteredAutoCompleteSearchFilterCacheComponentProvider,
      e_2<PlacesSearchCacheComponentProtocol> placesSearchCacheComponentProvider,
      e_2<FilteredJalvaNorComponentProtocol> filteredJalvaNorComponentProvider,
      e_2<PlacesSearchLookupComponentProtocol> placesLookupComponentProvider,
      e_2<FavoriteLocationsComponentProtocol> favoriteLocationsComponentProvider) {
    return new FilteredJalvaNorPageComponent_Factory(filteredAutoCompleteSearchFilterCacheComponentProvider, placesSearchCacheComponentProvider, filteredJalvaNorComponentProvider, placesLookupComponentProvider, favoriteLocationsComponentProvider);
  }

  /**
   * Builds the page from already built dependencies instead of sources. No checks are made here,
   * so whatever is passed, null included, goes straight to the constructor.
   */
  public static FilteredJalvaNorPageComponent newInstance(
      FilteredJalvaNorFilterCacheComponentProtocol filteredAutoCompleteSearchFilterCacheComponent,
      PlacesSearchCacheComponentProtocol placesSearchCacheComponent,
      FilteredJalvaNorComponentProtocol filteredJalvaNorComponent,
      PlacesSearchLookupComponentProtocol placesLookupComponent,
      FavoriteLocationsComponentProtocol favoriteLocationsComponent) {
    return new FilteredJalvaNorPageComponent(filteredAutoCompleteSearchFilterCacheComponent, placesSearchCacheComponent, filteredJalvaNorComponent, placesLookupComponent, favoriteLocationsComponent);
  }
}
