/*
 * Builds the pricing zone cache, which holds an ElectricityPricingZone with a default, by passing
 * a String key from a second provider to PricingModule. get() resolves that key each time it runs
 * and hands the module and key to getPricingZoneCache. The module call, and the vc_2.a call on its
 * result, happen in that static method.
 */
package dk.brarono.evcharging.pricing.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.cachekit.OKCacheWithDefault;
import dk.brarono.evcharging.pricing.ElectricityPricingZone;

public final class PricingModule_GetPricingZoneCacheFactory implements e_2 {
  private final PricingModule module;

  private final e_2 cacheKeyProvider;

  private PricingModule_GetPricingZoneCacheFactory(PricingModule module, e_2 cacheKeyProvider) {
    this.module = module;
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public OKCacheWithDefault<ElectricityPricingZone> get() {
    // The cast ties the key provider to String values and throws ClassCastException for any other
    // type.
    return getPricingZoneCache(module, (String) cacheKeyProvider.get());
  }

  public static PricingModule_GetPricingZoneCacheFactory create(PricingModule module,
      e_2 cacheKeyProvider) {
    return new PricingModule_GetPricingZoneCacheFactory(module, cacheKeyProvider);
  }

  public static OKCacheWithDefault<ElectricityPricingZone> getPricingZoneCache(
      PricingModule instance, String cacheKey) {
    OKCacheWithDefault<ElectricityPricingZone> pricingZoneCache = instance.getPricingZoneCache(cacheKey);
    vc_2.a(pricingZoneCache);
    return pricingZoneCache;
  }
}
