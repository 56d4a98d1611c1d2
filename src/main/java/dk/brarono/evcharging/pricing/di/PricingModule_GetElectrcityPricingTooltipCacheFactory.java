/*
 * Hands out the electricity pricing tooltip cache, an OKCacheProtocol of Integer, by asking
 * PricingModule for it under a String key that a second provider supplies. get() fetches the key
 * and calls the static helper, which holds the one real call into the module and can also be used
 * directly when the key is already at hand.
 */
package dk.brarono.evcharging.pricing.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.cachekit.OKCacheProtocol;

public final class PricingModule_GetElectrcityPricingTooltipCacheFactory implements e_2 {
  private final PricingModule module;

  private final e_2 cacheKeyProvider;

  private PricingModule_GetElectrcityPricingTooltipCacheFactory(PricingModule module,
      e_2 cacheKeyProvider) {
    this.module = module;
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public OKCacheProtocol<Integer> get() {
    // A key provider that yields anything other than a String fails here with ClassCastException.
    return getElectrcityPricingTooltipCache(module, (String) cacheKeyProvider.get());
  }

  public static PricingModule_GetElectrcityPricingTooltipCacheFactory create(PricingModule module,
      e_2 cacheKeyProvider) {
    return new PricingModule_GetElectrcityPricingTooltipCacheFactory(module, cacheKeyProvider);
  }

  public static OKCacheProtocol<Integer> getElectrcityPricingTooltipCache(PricingModule instance,
      String cacheKey) {
    OKCacheProtocol<Integer> electrcityPricingTooltipCache = instance.getElectrcityPricingTooltipCache(cacheKey);
    vc_2.a(electrcityPricingTooltipCache);
    return electrcityPricingTooltipCache;
  }
}
