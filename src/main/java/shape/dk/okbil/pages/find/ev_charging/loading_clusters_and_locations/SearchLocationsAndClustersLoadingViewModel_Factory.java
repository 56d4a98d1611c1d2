/*
 * Builds SearchLocationsAndClustersLoadingViewModel instances from a single watcher dependency.
 * create stores the dependency holder once. Each get() then pulls an
 * EVChargingLocationRequestWatcher from it and hands it to newInstance, so every call produces a
 * new view model.
 */
package shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcher;

public final class SearchLocationsAndClustersLoadingViewModel_Factory implements e_2 {
  private final e_2 watcherProvider;

  private SearchLocationsAndClustersLoadingViewModel_Factory(e_2 watcherProvider) {
    this.watcherProvider = watcherProvider;
  }

  @Override
  public SearchLocationsAndClustersLoadingViewModel get() {
    // The cast throws ClassCastException if the holder yields anything other than an
    // EVChargingLocationRequestWatcher.
    return newInstance((EVChargingLocationRequestWatcher) watcherProvider.get());
  }

  public static SearchLocationsAndClustersLoadingViewModel_Factory create(e_2 watcherProvider) {
    return new SearchLocationsAndClustersLoadingViewModel_Factory(watcherProvider);
  }

  public static SearchLocationsAndClustersLoadingViewModel newInstance(
      EVChargingLocationRequestWatcher watcher) {
    return new SearchLocationsAndClustersLoadingViewModel(watcher);
  }
}
