package app.adapters

import dk.brarono.cachekit.data_store.OkCacheDataStore

/**
 * PricingRepository reads this store once, at construction.
 */
class PricingCacheHolder(val cache: OkCacheDataStore)
