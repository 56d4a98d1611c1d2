/*
 * Assembles FindStationMapComponent objects from a location component, a location permission
 * component and the app configuration module. create only records the three providers, and nothing
 * is resolved until get. get asks each provider in that order and forwards the values to
 * newInstance. Code that already holds the three objects can call newInstance directly and skip
 * the providers.
 */
package dk.brarono.okbilistkit.components.models.station;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FindStationMapComponent_Factory implements Provider<FindStationMapComponent> {
  private final Provider<LocationComponentInterface> locationComponentProvider;

  private final Provider<LocationPermissionComponentInterface> locationPermissionComponentProvider;

  // The three provider types all differ, so passing them to create in the wrong order fails to
  // compile instead of mixing up dependencies.
  private final Provider<AppConfigurationModule> applicationSettingsComponentProvider;

  private FindStationMapComponent_Factory(
      Provider<LocationComponentInterface> locationComponentProvider,
      Provider<LocationPermissionComponentInterface> locationPermissionComponentProvider,
      Provider<AppConfigurationModule> applicationSettingsComponentProvider) {
    this.locationComponentProvider = locationComponentProvider;
    this.locationPermissionComponentProvider = locationPermissionComponentProvider;
    this.applicationSettingsComponentProvider = applicationSettingsComponentProvider;
  }

  @Override
  public FindStationMapComponent get() {
    // Every call builds a new FindStationMapComponent. Whether its three dependencies are shared
    // with earlier results depends only on how each provider was set up.
    return newInstance(locationComponentProvider.get(), locationPermissionComponentProvider.get(), applicationSettingsComponentProvider.get());
  }

  public static FindStationMapComponent_Factory create(
      Provider<LocationComponentInterface> locationComponentProvider,
      Provider<LocationPermissionComponentInterface> locationPermissionComponentProvider,
      Provider<AppConfigurationModule> applicationSettingsComponentProvider) {
    return new FindStationMapComponent_Factory(locationComponentProvider, locationPermissionComponentProvider, applicationSettingsComponentProvider);
  }

  public static FindStationMapComponent newInstance(
      LocationComponentInterface locationComponent,
      LocationPermissionComponentInterface locationPermissionComponent,
      AppConfigurationModule applicationSettingsComponent) {
    return new FindStationMapComponent(locationComponent, locationPermissionComponent, applicationSettingsComponent);
  }
}
