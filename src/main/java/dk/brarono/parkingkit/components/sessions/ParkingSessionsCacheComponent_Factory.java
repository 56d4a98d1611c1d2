/*
 * Builds ParkingSessionsCacheComponent instances for Dagger from four dependencies: a data
 * persistence store, a serialization component, a cache-key provider and a component for migrating
 * sessions to the key store. create() records the four factories, and each get() resolves all of
 * them and forwards them to newInstance(), which calls the constructor. The factory holds only
 * these references, so every get() yields a new cache component.
 */
package dk.brarono.parkingkit.components.sessions;

import dagger.internal.Factory;

import dk.brarono.cachekit.DataPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;

public final class ParkingSessionsCacheComponent_Factory implements Factory<ParkingSessionsCacheComponent> {
  /**
   * Supplies a DataPersistenceInterface, passed to the component as keyStoreCacheComponent; the
   * areas cache factory uses DiskPersistenceInterface for its storage instead.
   */
  private final Factory<DataPersistenceInterface> keyStoreCacheComponentProvider;

  private final Factory<SerializationComponentInterface> serializationComponentProvider;

  private final Factory<ParkingSessionsCacheKeyProviderProtocol> cacheKeyProvider;

  /**
   * Supplies the migration component, the last constructor argument.
   */
  private final Factory<ParkingSessionsMigrationToKeyStoreComponentInterface> parkingSessionsMigrationToKeyStoreComponentProvider;

  private ParkingSessionsCacheComponent_Factory(
      Factory<DataPersistenceInterface> keyStoreCacheComponentProvider,
      Factory<SerializationComponentInterface> serializationComponentProvider,
      Factory<ParkingSessionsCacheKeyProviderProtocol> cacheKeyProvider,
      Factory<ParkingSessionsMigrationToKeyStoreComponentInterface> parkingSessionsMigrationToKeyStoreComponentProvider) {
    this.keyStoreCacheComponentProvider = keyStoreCacheComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheKeyProvider = cacheKeyProvider;
    this.parkingSessionsMigrationToKeyStoreComponentProvider = parkingSessionsMigrationToKeyStoreComponentProvider;
  }

  @Override
  public ParkingSessionsCacheComponent get() {
    // All four factories are called on every invocation, in the order in which the constructor
    // declares its parameters.
    return newInstance(keyStoreCacheComponentProvider.get(), serializationComponentProvider.get(), cacheKeyProvider.get(), parkingSessionsMigrationToKeyStoreComponentProvider.get());
  }

  public static ParkingSessionsCacheComponent_Factory create(
      Factory<DataPersistenceInterface> keyStoreCacheComponentProvider,
      Factory<SerializationComponentInterface> serializationComponentProvider,
      Factory<ParkingSessionsCacheKeyProviderProtocol> cacheKeyProvider,
      Factory<ParkingSessionsMigrationToKeyStoreComponentInterface> parkingSessionsMigrationToKeyStoreComponentProvider) {
    return new ParkingSessionsCacheComponent_Factory(keyStoreCacheComponentProvider, serializationComponentProvider, cacheKeyProvider, parkingSessionsMigrationToKeyStoreComponentProvider);
  }

  /**
   * Direct construction path for when the four dependencies already exist.
   */
  public static ParkingSessionsCacheComponent newInstance(
      DataPersistenceInterface keyStoreCacheComponent,
      SerializationComponentInterface serializationComponent,
      ParkingSessionsCacheKeyProviderProtocol cacheKeyProvider,
      ParkingSessionsMigrationToKeyStoreComponentInterface parkingSessionsMigrationToKeyStoreComponent) {
    return new ParkingSessionsCacheComponent(keyStoreCacheComponent, serializationComponent, cacheKeyProvider, parkingSessionsMigrationToKeyStoreComponent);
  }
}
