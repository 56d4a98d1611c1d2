/*
 * Assembles ReceiptSharingCacheComponent instances from three e_2 sources: a data-persistence
 * component, a serialization component and a cache key provider. create captures the sources but
 * does not read them. get reads all three in field order each time it runs and passes them to
 * newInstance, which forwards them unchanged to the constructor. Building the factory therefore
 * has no effect on the sources until an instance is requested.
 */
package dk.brarono.okbilistkit.components.models.receipts.sharing;

import dagger.internal.e_2;

import dk.brarono.cachekit.DataPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;

public final class ReceiptSharingCacheComponent_Factory
    implements e_2<ReceiptSharingCacheComponent> {
  private final e_2<DataPersistenceInterface> cacheComponentProvider;

  private final e_2<SerializationComponentInterface> serializationComponentProvider;

  private final e_2<ReceiptSharingCacheKeyProviderProtocol> cacheKeyProvider;

  /**
   * The sources are only stored here; none of them is queried until get runs.
   */
  private ReceiptSharingCacheComponent_Factory(
      e_2<DataPersistenceInterface> cacheComponentProvider,
      e_2<SerializationComponentInterface> serializationComponentProvider,
      e_2<ReceiptSharingCacheKeyProviderProtocol> cacheKeyProvider) {
    this.cacheComponentProvider = cacheComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public ReceiptSharingCacheComponent get() {
    // Java evaluates these reads left to right, so the persistence source is queried first. If any
    // read throws, the later sources are not read and the constructor never runs.
    return newInstance(cacheComponentProvider.get(), serializationComponentProvider.get(), cacheKeyProvider.get());
  }

  public static ReceiptSharingCacheComponent_Factory create(
      e_2<DataPersistenceInterface> cacheComponentProvider,
      e_2<SerializationComponentInterface> serializationComponentProvider,
      e_2<ReceiptSharingCacheKeyProviderProtocol> cacheKeyProvider) {
    return new ReceiptSharingCacheComponent_Factory(cacheComponentProvider, serializationComponentProvider, cacheKeyProvider);
  }

  /**
   * This is the static path that get uses. It does no checks of its own, so a null argument
   * reaches the constructor as it is.
   */
  public static ReceiptSharingCacheComponent newInstance(DataPersistenceInterface cacheComponent,
      SerializationComponentInterface serializationComponent,
      ReceiptSharingCacheKeyProviderProtocol cacheKeyProvider) {
    return new ReceiptSharingCacheComponent(cacheComponent, serializationComponent, cacheKeyProvider);
  }
}
