/*
 * Hilt module in the singleton component that binds BrameZaComponent as the filter component and
 * provides a cache store for BrameZaOptions, built by OkCacheDataStoreFactory from that type's
 * serializer and the key from BrameZaCacheKeyProtocol.
 */
package dk.brarono.evcharging.remote.model.filter.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import dk.brarono.evcharging.remote.model.filter.BrameZaCacheKeyProtocol
import dk.brarono.evcharging.remote.model.filter.BrameZaComponent
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol

@Module
@InstallIn(SingletonComponent::class)
interface BrameZaModule {

    /**
     * Requests for BrameZaComponentProtocol receive BrameZaComponent, which must be injectable
     * itself.
     */
    @Binds
    fun brameZaComponent(impl: BrameZaComponent): BrameZaComponentProtocol

    companion object {
        /**
         * This provider is unscoped, so each injection calls makeCacheFor again; a
         * BrameZaCacheKeyProtocol binding must exist in the graph or the build fails.
         */
        @Provides
        fun brameZaCache(factory: OkCacheDataStoreFactory, cacheKeyProvider: BrameZaCacheKeyProtocol): OkCacheDataStore<BrameZaOptions> =
            factory.makeCacheFor(BrameZaOptions.serializer(), cacheKeyProvider.brameZaCacheKey())
    }
}
