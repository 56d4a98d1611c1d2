/*
 * Creates AppStoreReviewPromptHistoryCacheComponent instances from three e_2 sources: disk
 * persistence, a serialization component and a cache key provider. create stores the sources, and
 * they are read only when get runs. get reads them in field order and hands them to newInstance,
 * which calls the constructor. Each get call yields a new component.
 */
package dk.brarono.okbilistkit.components.models.review;

import dagger.internal.e_2;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;

public final class AppStoreReviewPromptHistoryCacheComponent_Factory
    implements e_2<AppStoreReviewPromptHistoryCacheComponent> {
  /**
   * This field is typed as DiskPersistenceInterface, unlike the DataPersistenceInterface used by
   * the receipt-sharing cache factory. The object graph must therefore supply this disk-typed
   * binding specifically.
   */
  private final e_2<DiskPersistenceInterface> cacheComponentProvider;

  private final e_2<SerializationComponentInterface> serializationComponentProvider;

  /**
   * Despite the StoreProvider suffix, this source feeds the third constructor argument,
   * cacheKeyProvider.
   */
  private final e_2<AppStoreReviewPromptHistoryCacheKeyProviderProtocol> cacheKeyProviderStoreProvider;

  private AppStoreReviewPromptHistoryCacheComponent_Factory(
      e_2<DiskPersistenceInterface> cacheComponentProvider,
      e_2<SerializationComponentInterface> serializationComponentProvider,
      e_2<AppStoreReviewPromptHistoryCacheKeyProviderProtocol> cacheKeyProviderStoreProvider) {
    this.cacheComponentProvider = cacheComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheKeyProviderStoreProvider = cacheKeyProviderStoreProvider;
  }

  @Override
  public AppStoreReviewPromptHistoryCacheComponent get() {
    // All three sources are re-read on every call, in persistence, serialization, key order. A
    // throw from an earlier read stops the later ones.
    return newInstance(cacheComponentProvider.get(), serializationComponentProvider.get(), cacheKeyProviderStoreProvider.get());
  }

  public static AppStoreReviewPromptHistoryCacheComponent_Factory create(
      e_2<DiskPersistenceInterface> cacheComponentProvider,
      e_2<SerializationComponentInterface> serializationComponentProvider,
      e_2<AppStoreReviewPromptHistoryCacheKeyProviderProtocol> cacheKeyProviderStoreProvider) {
    return new AppStoreReviewPromptHistoryCacheComponent_Factory(cacheComponentProvider, serializationComponentProvider, cacheKeyProviderStoreProvider);
  }

  /**
   * This method is also usable without the factory and applies no checks before calling the
   * constructor.
   */
  public static AppStoreReviewPromptHistoryCacheComponent newInstance(
      DiskPersistenceInterface cacheComponent, SerializationComponentInterface serializationComponent,
      AppStoreReviewPromptHistoryCacheKeyProviderProtocol cacheKeyProvider) {
    return new AppStoreReviewPromptHistoryCacheComponent(cacheComponent, serializationComponent, cacheKeyProvider);
  }
}
