/*
 * Builds LocationMessagesCacheComponent objects for Dagger from three dependencies: a
 * serialization component and a disk persistence component from cachekit, plus a cache key
 * provider. create() stores the providers. get() reads them in field order and forwards the values
 * to newInstance(), which passes them to the constructor in that same order.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages;

import dagger.internal.Provider;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;

public final class LocationMessagesCacheComponent_Factory implements Provider<LocationMessagesCacheComponent> {
  private final Provider<SerializationComponentInterface> serializationComponentProvider;

  /**
   * Named for the cache, but it holds the disk persistence provider. Its value becomes the second
   * constructor argument.
   */
  private final Provider<DiskPersistenceInterface> cacheComponentProvider;

  /**
   * Supplies the key provider component rather than a key; newInstance() names that value
   * cacheKey.
   */
  private final Provider<LocationMessagesCacheKeyProviderInterface> cacheKeyProvider;

  private LocationMessagesCacheComponent_Factory(
      Provider<SerializationComponentInterface> serializationComponentProvider,
      Provider<DiskPersistenceInterface> cacheComponentProvider,
      Provider<LocationMessagesCacheKeyProviderInterface> cacheKeyProvider) {
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheComponentProvider = cacheComponentProvider;
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public LocationMessagesCacheComponent get() {
    // A failure in the serialization provider stops the other two providers from being asked,
    // because arguments are evaluated left to right.
    return newInstance(
        serializationComponentProvider.get(), cacheComponentProvider.get(), cacheKeyProvider.get());
  }

  public static LocationMessagesCacheComponent_Factory create(
      Provider<SerializationComponentInterface>serializationComponentProvider,
      Provider<DiskPersistenceInterface>cacheComponentProvider,
      Provider<LocationMessagesCacheKeyProviderInterface>cacheKeyProvider) {
    return new LocationMessagesCacheComponent_Factory(serializationComponentProvider, cacheComponentProvider, cacheKeyProvider);
  }

  public static LocationMessagesCacheComponent newInstance(
      SerializationComponentInterface serializationComponent,
      DiskPersistenceInterface cacheComponent,
      LocationMessagesCacheKeyProviderInterface cacheKey) {
    return new LocationMessagesCacheComponent(serializationComponent, cacheComponent, cacheKey);
  }
}
