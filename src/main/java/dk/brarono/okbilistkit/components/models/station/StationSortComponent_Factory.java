/*
 * Builds StationSortComponent from the stations component and the location component. create
 * stores the two providers, and get resolves them in that order on each call before newInstance
 * runs the constructor. Every get therefore returns a fresh StationSortComponent.
 */
package dk.brarono.okbilistkit.components.models.station;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okstationskit.models.OKStationsComponentProtocol;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StationSortComponent_Factory implements Provider<StationSortComponent> {
  private final Provider<OKStationsComponentProtocol> stationComponentProvider;

  private final Provider<LocationComponentInterface> locationComponentProvider;

  private StationSortComponent_Factory(
      Provider<OKStationsComponentProtocol> stationComponentProvider,
      Provider<LocationComponentInterface> locationComponentProvider) {
    this.stationComponentProvider = stationComponentProvider;
    this.locationComponentProvider = locationComponentProvider;
  }

  @Override
  public StationSortComponent get() {
    // Resolution happens per call, so a location provider that yields a new object each time gives
    // each sorter its own location component.
    return newInstance(stationComponentProvider.get(), locationComponentProvider.get());
  }

  public static StationSortComponent_Factory create(
      Provider<OKStationsComponentProtocol> stationComponentProvider,
      Provider<LocationComponentInterface> locationComponentProvider) {
    return new StationSortComponent_Factory(stationComponentProvider, locationComponentProvider);
  }

  // Parameters mirror the constructor order: stations, then location.
  public static StationSortComponent newInstance(OKStationsComponentProtocol stationComponent,
      LocationComponentInterface locationComponent) {
    return new StationSortComponent(stationComponent, locationComponent);
  }
}
