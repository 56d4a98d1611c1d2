/*
 * Creates PlacesSearchCacheComponent objects from three stored e_2 objects. These yield a
 * DiskPersistenceInterface, a SerializationComponentInterface and a
 * PlacesSearchHistoryCacheKeyProviderProtocol. get() fetches and casts the three values and passes
 * them to newInstance, which calls the constructor. newInstance can also be used directly with
 * resolved dependencies.
 */
package dk.brarono.okbilistkit.components.models.parking.search;

import dagger.internal.e_2;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;

public final class PlacesSearchCacheComponent_Factory implements e_2 {
    private final e_2 cacheComponentProvider;

    private final e_2 serializationComponentProvider;

    private final e_2 cacheKeyProvider;

    /**
     * Only keeps references; nothing is resolved when the factory is built.
     */
    private PlacesSearchCacheComponent_Factory(e_2 cacheComponentProvider,
                                               e_2 serializationComponentProvider,
                                               e_2 cacheKeyProvider) {
        this.cacheComponentProvider = cacheComponentProvider;
        this.serializationComponentProvider = serializationComponentProvider;
        this.cacheKeyProvider = cacheKeyProvider;
    }

    /**
     * Each call repeats all three lookups in field order and builds a new component; a value of
     * the wrong type throws ClassCastException.
     */
    @Override
    public PlacesSearchCacheComponent get() {
        return newInstance((DiskPersistenceInterface) cacheComponentProvider.get(),
                (SerializationComponentInterface) serializationComponentProvider.get(),
                (PlacesSearchHistoryCacheKeyProviderProtocol) cacheKeyProvider.get());
    }

    /**
     * Arguments go in constructor order; all three share the type e_2, so a swap compiles but
     * fails in get().
     */
    public static PlacesSearchCacheComponent_Factory create(
            e_2 cacheComponentProvider,
            e_2 serializationComponentProvider,
            e_2 cacheKeyProvider) {
        return new PlacesSearchCacheComponent_Factory(cacheComponentProvider, serializationComponentProvider, cacheKeyProvider);
    }

    public static PlacesSearchCacheComponent newInstance(DiskPersistenceInterface cacheComponent,
                                                         SerializationComponentInterface serializationComponent,
                                                         PlacesSearchHistoryCacheKeyProviderProtocol cacheKeyProvider) {
        return new PlacesSearchCacheComponent(cacheComponent, serializationComponent, cacheKeyProvider);
    }
}
