/*
 * Wraps the data store that caches the list of electricity pricings.
 */
package app.adapters

import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing

class PricingCacheHolder(val cache: OkCacheDataStore<List<RennoFenElectricityPricing>>)
