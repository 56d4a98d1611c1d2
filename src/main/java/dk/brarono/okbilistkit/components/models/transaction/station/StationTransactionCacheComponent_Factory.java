/*
 * Builds StationTransactionCacheComponent objects from three dependencies: a persistence store, a
 * serializer and a cache-key provider. create stores three e_2 objects in a new factory. Each
 * get() call asks each of them for a value, casts it to the type newInstance expects and passes it
 * on, so every call returns a fresh component. newInstance can also be called directly with ready
 * instances, without using the fields.
 */
package dk.brarono.okbilistkit.components.models.transaction.station;

import dagger.internal.e_2;

import dk.brarono.cachekit.DataPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;

public final class StationTransactionCacheComponent_Factory implements e_2 {
  private final e_2 cacheComponentProvider;

  private final e_2 serializationComponentProvider;

  private final e_2 cacheKeyProvider;

  /**
   * Private, so create is the only way to build this factory; the arguments are kept in the same
   * order newInstance takes them.
   */
  private StationTransactionCacheComponent_Factory(
      e_2 cacheComponentProvider,
      e_2 serializationComponentProvider,
      e_2 cacheKeyProvider) {
    this.cacheComponentProvider = cacheComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheKeyProvider = cacheKeyProvider;
  }

  public static StationTransactionCacheComponent_Factory create(
      e_2 cacheComponentProvider,
      e_2 serializationComponentProvider,
      e_2 cacheKeyProvider) {
    return new StationTransactionCacheComponent_Factory(
        cacheComponentProvider, serializationComponentProvider, cacheKeyProvider);
  }

  public static StationTransactionCacheComponent newInstance(
      DataPersistenceInterface cacheComponent,
      SerializationComponentInterface serializationComponent,
      StationTransactionCacheKeyProviderProtocol cacheKeyProvider) {
    return new StationTransactionCacheComponent(
        cacheComponent, serializationComponent, cacheKeyProvider);
  }

  /**
   * Java evaluates arguments left to right, so the store is fetched first, then the serializer,
   * then the key provider. A value of the wrong type fails with ClassCastException before any
   * component is built.
   */
  @Override
  public StationTransactionCacheComponent get() {
    return newInstance(
        (DataPersistenceInterface) cacheComponentProvider.get(),
        (SerializationComponentInterface) serializationComponentProvider.get(),
        (StationTransactionCacheKeyProviderProtocol) cacheKeyProvider.get());
  }
}
