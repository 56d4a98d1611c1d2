/*
 * Supplies StationActivityLedgerSubscriber instances for Dagger by holding one provider per
 * constructor dependency and resolving all three only when get() is called. create() wraps the
 * providers without touching them, get() pulls a value from each and hands them to newInstance(),
 * and newInstance() is the single place this factory calls the subscriber's constructor.
 */
package dk.brarono.okbilistkit.components.models.transaction;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface;
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol;

import torsaria.flowcomponents.ActivityLedgerComponentInterface;

public final class StationActivityLedgerSubscriber_Factory implements Provider<StationActivityLedgerSubscriber> {
  private final Provider<ActivityLedgerComponentInterface> activityLedgerComponentProvider;

  private final Provider<StationTransactionComponentProtocol> stationTransactionComponentProvider;

  private final Provider<LifeCycleEventsObserverComponentInterface> lifeCycleObserverComponentProvider;

  /**
   * Private so the only way to build the factory is create(); the providers are stored unresolved,
   * so making the factory builds none of the three components.
   */
  private StationActivityLedgerSubscriber_Factory(
      Provider<ActivityLedgerComponentInterface> activityLedgerComponentProvider,
      Provider<StationTransactionComponentProtocol> stationTransactionComponentProvider,
      Provider<LifeCycleEventsObserverComponentInterface> lifeCycleObserverComponentProvider) {
    this.activityLedgerComponentProvider = activityLedgerComponentProvider;
    this.stationTransactionComponentProvider = stationTransactionComponentProvider;
    this.lifeCycleObserverComponentProvider = lifeCycleObserverComponentProvider;
  }

  @Override
  public StationActivityLedgerSubscriber get() {
    // Each call asks every provider again, so whether two subscribers share a ledger, transaction
    // or lifecycle component depends on how those providers are bound, not on this factory.
    return newInstance(activityLedgerComponentProvider.get(), stationTransactionComponentProvider.get(), lifeCycleObserverComponentProvider.get());
  }

  public static StationActivityLedgerSubscriber_Factory create(
      Provider<ActivityLedgerComponentInterface> activityLedgerComponentProvider,
      Provider<StationTransactionComponentProtocol> stationTransactionComponentProvider,
      Provider<LifeCycleEventsObserverComponentInterface> lifeCycleObserverComponentProvider) {
    return new StationActivityLedgerSubscriber_Factory(activityLedgerComponentProvider, stationTransactionComponentProvider, lifeCycleObserverComponentProvider);
  }

  /**
   * Static entry for callers that already hold the three components and want no provider lookup;
   * argument order matches the subscriber's constructor.
   */
  public static StationActivityLedgerSubscriber newInstance(
      ActivityLedgerComponentInterface activityLedgerComponent,
      StationTransactionComponentProtocol stationTransactionComponent,
      LifeCycleEventsObserverComponentInterface lifeCycleObserverComponent) {
    return new StationActivityLedgerSubscriber(activityLedgerComponent, stationTransactionComponent, lifeCycleObserverComponent);
  }
}
