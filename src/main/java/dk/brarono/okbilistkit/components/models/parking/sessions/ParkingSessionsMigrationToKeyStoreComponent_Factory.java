/*
 * Creates ParkingSessionsMigrationToKeyStoreComponent objects from five stored e_2 objects. get()
 * fetches each value, casts it to the constructor's parameter type and passes all five to
 * newInstance, which calls the constructor. Two persistence types are involved: the disk cache is
 * a DiskPersistenceInterface and the key-store cache is a DataPersistenceInterface. They come
 * alongside a serializer and two distinct cache-key provider protocols. The factory itself is
 * built only through create, as its constructor is private.
 */
package dk.brarono.okbilistkit.components.models.parking.sessions;

import dagger.internal.e_2;

import dk.brarono.cachekit.DataPersistenceInterface;
import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheKeyProviderProtocol;

public final class ParkingSessionsMigrationToKeyStoreComponent_Factory implements e_2 {
    private final e_2 diskCacheProvider;

    private final e_2 keyStoreCacheComponentProvider;

    private final e_2 serializationComponentProvider;

    private final e_2 cacheKeyProvider;

    /**
     * Must yield a ParkingSessionsMigrationToKeyStoreComponentCacheKeyProviderProtocol, a
     * different type from what cacheKeyProvider yields.
     */
    private final e_2 cacheMigrationKeyProvider;

    /**
     * Stores the five objects without resolving any of them.
     */
    private ParkingSessionsMigrationToKeyStoreComponent_Factory(e_2 diskCacheProvider,
                                                                e_2 keyStoreCacheComponentProvider,
                                                                e_2 serializationComponentProvider,
                                                                e_2 cacheKeyProvider,
                                                                e_2 cacheMigrationKeyProvider) {
        this.diskCacheProvider = diskCacheProvider;
        this.keyStoreCacheComponentProvider = keyStoreCacheComponentProvider;
        this.serializationComponentProvider = serializationComponentProvider;
        this.cacheKeyProvider = cacheKeyProvider;
        this.cacheMigrationKeyProvider = cacheMigrationKeyProvider;
    }

    /**
     * Queries all five objects again on each call, left to right in field order, and returns a new
     * component. A value of the wrong type throws ClassCastException before the constructor runs.
     */
    @Override
    public ParkingSessionsMigrationToKeyStoreComponent get() {
        return newInstance((DiskPersistenceInterface) diskCacheProvider.get(),
                (DataPersistenceInterface) keyStoreCacheComponentProvider.get(),
                (SerializationComponentInterface) serializationComponentProvider.get(),
                (ParkingSessionsCacheKeyProviderProtocol) cacheKeyProvider.get(),
                (ParkingSessionsMigrationToKeyStoreComponentCacheKeyProviderProtocol) cacheMigrationKeyProvider.get());
    }

    /**
     * Order must match the constructor: diskCache comes before keyStoreCache and cacheKeyProvider
     * before cacheMigrationKeyProvider, because swapping either pair still compiles.
     */
    public static ParkingSessionsMigrationToKeyStoreComponent_Factory create(
            e_2 diskCacheProvider,
            e_2 keyStoreCacheComponentProvider,
            e_2 serializationComponentProvider,
            e_2 cacheKeyProvider,
            e_2 cacheMigrationKeyProvider) {
        return new ParkingSessionsMigrationToKeyStoreComponent_Factory(diskCacheProvider, keyStoreCacheComponentProvider, serializationComponentProvider, cacheKeyProvider, cacheMigrationKeyProvider);
    }

    /**
     * Hands its five arguments, unchanged and in order, to the component constructor.
     */
    public static ParkingSessionsMigrationToKeyStoreComponent newInstance(DiskPersistenceInterface diskCache,
                                                                          DataPersistenceInterface keyStoreCacheComponent,
                                                                          SerializationComponentInterface serializationComponent,
                                                                          ParkingSessionsCacheKeyProviderProtocol cacheKeyProvider,
                                                                          ParkingSessionsMigrationToKeyStoreComponentCacheKeyProviderProtocol cacheMigrationKeyProvider) {
        return new ParkingSessionsMigrationToKeyStoreComponent(diskCache, keyStoreCacheComponent, serializationComponent, cacheKeyProvider, cacheMigrationKeyProvider);
    }
}
