package dk.brarono.feature.common.station.search;

/**
 * Injects the station search screen's members; the activity's component implements it, and
 * Hilt_FindStationSearchActivity.inject() casts generatedComponent() to it.
 */
public interface FindStationSearchActivity_GeneratedInjector {
  void injectFindStationSearchActivity(FindStationSearchActivity findStationSearchActivity);
}
