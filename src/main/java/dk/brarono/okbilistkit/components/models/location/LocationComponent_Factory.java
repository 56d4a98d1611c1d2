/*
 * Builds LocationComponent objects for Dagger from three providers: the location permission
 * component, the GPS component and an Android Context. create() captures the providers. get()
 * reads one value from each, in that order, and passes them to newInstance(), which calls the
 * LocationComponent constructor.
 */
package dk.brarono.okbilistkit.components.models.location;

import android.content.Context;

import dagger.internal.Provider;

public final class LocationComponent_Factory implements Provider<LocationComponent> {
  private final Provider<LocationPermissionComponentInterface> locationPermissionComponentProvider;

  private final Provider<GPSComponentInterface> gpsComponentProvider;

  private final Provider<Context> applicationContextProvider;

  private LocationComponent_Factory(
      Provider<LocationPermissionComponentInterface> locationPermissionComponentProvider,
      Provider<GPSComponentInterface> gpsComponentProvider,
      Provider<Context> applicationContextProvider) {
    this.locationPermissionComponentProvider = locationPermissionComponentProvider;
    this.gpsComponentProvider = gpsComponentProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public LocationComponent get() {
    // All three values are read again on every get(). If a provider creates new objects, each
    // LocationComponent therefore gets its own permission and GPS components.
    return newInstance(
        locationPermissionComponentProvider.get(), gpsComponentProvider.get(), applicationContextProvider.get());
  }

  public static LocationComponent_Factory create(
      Provider<LocationPermissionComponentInterface>locationPermissionComponentProvider,
      Provider<GPSComponentInterface>gpsComponentProvider,
      Provider<Context>applicationContextProvider) {
    return new LocationComponent_Factory(locationPermissionComponentProvider, gpsComponentProvider, applicationContextProvider);
  }

  /**
   * Can be called without a factory when the three objects are already built.
   */
  public static LocationComponent newInstance(
      LocationPermissionComponentInterface locationPermissionComponent,
      GPSComponentInterface gpsComponent,
      Context applicationContext) {
    return new LocationComponent(locationPermissionComponent, gpsComponent, applicationContext);
  }
}
