/*
 * Creates StationSearchCacheComponent objects from a disk persistence component, a serialization
 * component and a search history cache key provider. create keeps the three providers, and each
 * get resolves them in that order. It passes them to newInstance, which calls the constructor in
 * the same order. Each call returns a new cache component object, even if the providers hand back
 * shared dependencies.
 */
package dk.brarono.okbilistkit.components.models.station.search;

import dagger.internal.Provider;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StationSearchCacheComponent_Factory implements Provider<StationSearchCacheComponent> {
  private final Provider<DiskPersistenceInterface> cacheComponentProvider;

  private final Provider<SerializationComponentInterface> serializationComponentProvider;

  // Despite the field name, this is a provider of the key provider protocol. The object passed on
  // at get is that protocol instance, which the constructor receives as cacheKey.
  private final Provider<StationSearchHistoryCacheKeyProviderProtocol> cacheKeyProvider;

  private StationSearchCacheComponent_Factory(
      Provider<DiskPersistenceInterface> cacheComponentProvider,
      Provider<SerializationComponentInterface> serializationComponentProvider,
      Provider<StationSearchHistoryCacheKeyProviderProtocol> cacheKeyProvider) {
    this.cacheComponentProvider = cacheComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public StationSearchCacheComponent get() {
    return newInstance(cacheComponentProvider.get(), serializationComponentProvider.get(), cacheKeyProvider.get());
  }

  public static StationSearchCacheComponent_Factory create(
      Provider<DiskPersistenceInterface> cacheComponentProvider,
      Provider<SerializationComponentInterface> serializationComponentProvider,
      Provider<StationSearchHistoryCacheKeyProviderProtocol> cacheKeyProvider) {
    return new StationSearchCacheComponent_Factory(cacheComponentProvider, serializationComponentProvider, cacheKeyProvider);
  }

  public static StationSearchCacheComponent newInstance(DiskPersistenceInterface cacheComponent,
      SerializationComponentInterface serializationComponent,
      StationSearchHistoryCacheKeyProviderProtocol cacheKey) {
    return new StationSearchCacheComponent(cacheComponent, serializationComponent, cacheKey);
  }
}
