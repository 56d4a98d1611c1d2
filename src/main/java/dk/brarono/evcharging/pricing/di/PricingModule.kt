/*
 * Supplies pricing dependencies: four caches built as OKCacheWithDefault from a string key, a
 * kotlinx serializer and a default value, plus a Retrofit-backed PricingServiceInterface. The
 * methods share no state, and each call builds a new object.
 */
package dk.brarono.evcharging.pricing.di

import dk.brarono.cachekit.CacheRennoFenTooltipNordPool
import dk.brarono.cachekit.CacheElectricityPricingTooltip
import dk.brarono.cachekit.CacheKeyRennoFenTooltipNordPool
import dk.brarono.cachekit.CacheKeyElectricityPricingToolTip
import dk.brarono.cachekit.CachePricingOnboarding
import dk.brarono.cachekit.CachePricingZone
import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.evcharging.pricing.ElectricityPricingZone
import dk.brarono.evcharging.pricing.PricingServiceInterface

import kotlinx.serialization.builtins.serializer

import api.RetrofitFactory

class PricingModule {
    /**
     * Both tooltip caches hold an Int with default 0, and their key parameter carries its own
     * annotation, separate from the method's.
     */
    @CacheRennoFenTooltipNordPool
    fun getRennoFenTooltipNordPoolCache(
        @CacheKeyRennoFenTooltipNordPool cacheKey: String,
    ): OKCacheProtocol<Int> = OKCacheWithDefault(cacheKey, true, Int.serializer(), 0)

    @CacheElectricityPricingTooltip
    fun getElectrcityPricingTooltipCache(
        @CacheKeyElectricityPricingToolTip cacheKey: String,
    ): OKCacheProtocol<Int> = OKCacheWithDefault(cacheKey, true, Int.serializer(), 0)

    /**
     * Onboarding and zone reuse the method annotation on the key and return the concrete
     * OKCacheWithDefault type, not OKCacheProtocol.
     */
    @CachePricingOnboarding
    fun getPricingOnboardingCache(
        @CachePricingOnboarding cacheKey: String,
    ): OKCacheWithDefault<Boolean> = OKCacheWithDefault(
        cacheKey,
        true,
        Boolean.serializer(),
        false,
    )

    /**
     * DK1 is the default value given to this cache.
     */
    @CachePricingZone
    fun getPricingZoneCache(
        @CachePricingZone cacheKey: String,
    ): OKCacheWithDefault<ElectricityPricingZone> = OKCacheWithDefault(
        cacheKey,
        true,
        ElectricityPricingZone.serializer(),
        ElectricityPricingZone.DK1,
    )

    /**
     * Retrofit.create generates the interface implementation, so its requests resolve against
     * baseUrl; each call makes a new Retrofit instance.
     */
    fun pricingService(
        baseUrl: String,
        defaultRetrofitCreatorInterface: RetrofitFactory,
    ): PricingServiceInterface = defaultRetrofitCreatorInterface.createRetrofit(baseUrl)
        .create(PricingServiceInterface::class.java)
}
