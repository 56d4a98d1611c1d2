/*
 * Builds FindStationComponent objects from two injected dependencies: a station sort component and
 * the app configuration module. A caller gets the factory through create, which only stores the
 * two providers. Each later get call asks both providers for a value, sort first, and passes them
 * to newInstance, which is the one place the constructor is called.
 */
package dk.brarono.okbilistkit.components.models.station;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FindStationComponent_Factory implements Provider<FindStationComponent> {
  // Typed as the interface, so any StationSortComponentInterface binding can feed this factory.
  private final Provider<StationSortComponentInterface> stationSortComponentProvider;

  private final Provider<AppConfigurationModule> applicationSettingsComponentProvider;

  private FindStationComponent_Factory(
      Provider<StationSortComponentInterface> stationSortComponentProvider,
      Provider<AppConfigurationModule> applicationSettingsComponentProvider) {
    this.stationSortComponentProvider = stationSortComponentProvider;
    this.applicationSettingsComponentProvider = applicationSettingsComponentProvider;
  }

  @Override
  public FindStationComponent get() {
    // Nothing is resolved before this call, so a provider that throws makes get throw rather than
    // create.
    return newInstance(stationSortComponentProvider.get(), applicationSettingsComponentProvider.get());
  }

  public static FindStationComponent_Factory create(
      Provider<StationSortComponentInterface> stationSortComponentProvider,
      Provider<AppConfigurationModule> applicationSettingsComponentProvider) {
    return new FindStationComponent_Factory(stationSortComponentProvider, applicationSettingsComponentProvider);
  }

  public static FindStationComponent newInstance(
      StationSortComponentInterface stationSortComponent,
      AppConfigurationModule applicationSettingsComponent) {
    return new FindStationComponent(stationSortComponent, applicationSettingsComponent);
  }
}
