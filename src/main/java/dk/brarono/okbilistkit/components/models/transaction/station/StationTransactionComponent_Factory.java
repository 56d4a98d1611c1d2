/*
 * Builds StationTransactionComponent objects from a station-transaction cache component and an
 * activity ledger component. create stores the two e_2 objects, and each get() fetches one value
 * from each, casts them and hands them to newInstance. That means a new component on every call.
 */
package dk.brarono.okbilistkit.components.models.transaction.station;

import dagger.internal.e_2;

import torsaria.flowcomponents.ActivityLedgerComponentInterface;

public final class StationTransactionComponent_Factory implements e_2 {
  private final e_2 cacheComponentProvider;

  private final e_2 transactionActivityLedgerComponentProvider;

  private StationTransactionComponent_Factory(
      e_2 cacheComponentProvider,
      e_2 transactionActivityLedgerComponentProvider) {
    this.cacheComponentProvider = cacheComponentProvider;
    this.transactionActivityLedgerComponentProvider =
        transactionActivityLedgerComponentProvider;
  }

  public static StationTransactionComponent_Factory create(
      e_2 cacheComponentProvider,
      e_2 transactionActivityLedgerComponentProvider) {
    return new StationTransactionComponent_Factory(
        cacheComponentProvider, transactionActivityLedgerComponentProvider);
  }

  public static StationTransactionComponent newInstance(
      StationTransactionCacheComponentProtocol cacheComponent,
      ActivityLedgerComponentInterface transactionActivityLedgerComponent) {
    return new StationTransactionComponent(cacheComponent, transactionActivityLedgerComponent);
  }

  /**
   * The cache value is fetched before the ledger value. Either cast throws ClassCastException if
   * the fetched object has another type.
   */
  @Override
  public StationTransactionComponent get() {
    return newInstance(
        (StationTransactionCacheComponentProtocol) cacheComponentProvider.get(),
        (ActivityLedgerComponentInterface) transactionActivityLedgerComponentProvider.get());
  }
}
