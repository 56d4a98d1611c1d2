/*
 * Builds ParkingAreasCacheComponent instances for Dagger from three dependency factories: disk
 * persistence, serialization and a cache-key provider. create() stores the factories, and each
 * get() pulls one value from each of them and passes the three to newInstance(). newInstance()
 * calls the constructor, so every get() yields a new component.
 */
package dk.brarono.parkingkit.components.areas;

import dagger.internal.Factory;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;

public final class ParkingAreasCacheComponent_Factory implements Factory<ParkingAreasCacheComponent> {
  private final Factory<DiskPersistenceInterface> cacheComponentProvider;

  private final Factory<SerializationComponentInterface> serializationComponentProvider;

  private final Factory<ParkingAreasCacheKeyProviderProtocol> cacheKeyProvider;

  private ParkingAreasCacheComponent_Factory(
      Factory<DiskPersistenceInterface> cacheComponentProvider,
      Factory<SerializationComponentInterface> serializationComponentProvider,
      Factory<ParkingAreasCacheKeyProviderProtocol> cacheKeyProvider) {
    this.cacheComponentProvider = cacheComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public ParkingAreasCacheComponent get() {
    // Dependencies are fetched in constructor-argument order on every call; whether they are
    // shared or new depends on the factories passed to create().
    return newInstance(cacheComponentProvider.get(), serializationComponentProvider.get(), cacheKeyProvider.get());
  }

  public static ParkingAreasCacheComponent_Factory create(
      Factory<DiskPersistenceInterface> cacheComponentProvider,
      Factory<SerializationComponentInterface> serializationComponentProvider,
      Factory<ParkingAreasCacheKeyProviderProtocol> cacheKeyProvider) {
    return new ParkingAreasCacheComponent_Factory(cacheComponentProvider, serializationComponentProvider, cacheKeyProvider);
  }

  /**
   * Builds the component from dependencies that are already resolved, without going through the
   * stored factories.
   */
  public static ParkingAreasCacheComponent newInstance(DiskPersistenceInterface cacheComponent,
      SerializationComponentInterface serializationComponent,
      ParkingAreasCacheKeyProviderProtocol cacheKeyProvider) {
    return new ParkingAreasCacheComponent(cacheComponent, serializationComponent, cacheKeyProvider);
  }
}
