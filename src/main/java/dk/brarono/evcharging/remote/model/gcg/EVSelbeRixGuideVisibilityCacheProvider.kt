/*
 * Wraps an OkCacheDataStore of Boolean values, exposed unchanged as its cache property.
 */
package dk.brarono.evcharging.remote.model.gcg

import dk.brarono.cachekit.data_store.OkCacheDataStore

class EVSelbeRixGuideVisibilityCacheProvider(val cache: OkCacheDataStore<Boolean>)
