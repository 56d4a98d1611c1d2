/*
 * Produces FindStationSearchPageComponent objects that need the stations component, a station sort
 * component and the station search cache. The providers handed to create are kept untouched. Each
 * get call resolves all three, stations first, then sort, then cache, before newInstance runs the
 * constructor with the same argument order.
 */
package dk.brarono.okbilistkit.components.models.station;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.station.search.StationSearchCacheComponentProtocol;
import dk.brarono.okstationskit.models.OKStationsComponentProtocol;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FindStationSearchPageComponent_Factory implements Provider<FindStationSearchPageComponent> {
  private final Provider<OKStationsComponentProtocol> stationComponentProvider;

  private final Provider<StationSortComponentInterface> stationSortComponentProvider;

  // Holds the provider for the search cache protocol, resolved at each get call rather than once,
  // so the factory itself keeps no cache state.
  private final Provider<StationSearchCacheComponentProtocol> stationSearchCacheComponentProvider;

  private FindStationSearchPageComponent_Factory(
      Provider<OKStationsComponentProtocol> stationComponentProvider,
      Provider<StationSortComponentInterface> stationSortComponentProvider,
      Provider<StationSearchCacheComponentProtocol> stationSearchCacheComponentProvider) {
    this.stationComponentProvider = stationComponentProvider;
    this.stationSortComponentProvider = stationSortComponentProvider;
    this.stationSearchCacheComponentProvider = stationSearchCacheComponentProvider;
  }

  @Override
  public FindStationSearchPageComponent get() {
    // No argument is checked for null here; any value a provider returns is handed straight to the
    // constructor.
    return newInstance(stationComponentProvider.get(), stationSortComponentProvider.get(), stationSearchCacheComponentProvider.get());
  }

  public static FindStationSearchPageComponent_Factory create(
      Provider<OKStationsComponentProtocol> stationComponentProvider,
      Provider<StationSortComponentInterface> stationSortComponentProvider,
      Provider<StationSearchCacheComponentProtocol> stationSearchCacheComponentProvider) {
    return new FindStationSearchPageComponent_Factory(stationComponentProvider, stationSortComponentProvider, stationSearchCacheComponentProvider);
  }

  // Static, so callers with ready-made objects can build the component without any provider.
  public static FindStationSearchPageComponent newInstance(
      OKStationsComponentProtocol stationComponent,
      StationSortComponentInterface stationSortComponent,
      StationSearchCacheComponentProtocol stationSearchCacheComponent) {
    return new FindStationSearchPageComponent(stationComponent, stationSortComponent, stationSearchCacheComponent);
  }
}
