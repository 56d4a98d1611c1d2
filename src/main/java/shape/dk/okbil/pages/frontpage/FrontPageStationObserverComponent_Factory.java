/*
 * Builds a FrontPageStationObserverComponent from one held source of the station transaction cache
 * component. get() reads and casts that source on every call and passes the result to newInstance,
 * which calls the constructor. create is the only way to obtain a factory.
 */
package shape.dk.okbil.pages.frontpage;

import dagger.internal.e_2;
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionCacheComponentProtocol;

public final class FrontPageStationObserverComponent_Factory implements e_2 {
  private final e_2 stationTransactionCacheComponentProvider;

  private FrontPageStationObserverComponent_Factory(
      e_2 stationTransactionCacheComponentProvider) {
    this.stationTransactionCacheComponentProvider = stationTransactionCacheComponentProvider;
  }

  @Override
  public FrontPageStationObserverComponent get() {
    // Builds a new component on each call, and the cast throws ClassCastException if the source
    // yields another type.
    return newInstance((StationTransactionCacheComponentProtocol) stationTransactionCacheComponentProvider.get());
  }

  public static FrontPageStationObserverComponent_Factory create(
      e_2 stationTransactionCacheComponentProvider) {
    return new FrontPageStationObserverComponent_Factory(stationTransactionCacheComponentProvider);
  }

  public static FrontPageStationObserverComponent newInstance(
      StationTransactionCacheComponentProtocol stationTransactionCacheComponent) {
    return new FrontPageStationObserverComponent(stationTransactionCacheComponent);
  }
}
