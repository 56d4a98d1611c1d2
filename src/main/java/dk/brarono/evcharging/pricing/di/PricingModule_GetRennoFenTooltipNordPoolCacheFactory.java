/*
 * Provides the cache returned by getRennoFenTooltipNordPoolCache, an OKCacheProtocol of Integer,
 * from PricingModule under a key taken from a second provider. The private constructor leaves
 * create() as the only way to build an instance. get() then reads the key and routes it through
 * the static helper, which callers that already hold a key can use without a provider.
 */
package dk.brarono.evcharging.pricing.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.cachekit.OKCacheProtocol;

public final class PricingModule_GetRennoFenTooltipNordPoolCacheFactory implements e_2 {
  private final PricingModule module;

  private final e_2 cacheKeyProvider;

  private PricingModule_GetRennoFenTooltipNordPoolCacheFactory(PricingModule module,
      e_2 cacheKeyProvider) {
    this.module = module;
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public OKCacheProtocol<Integer> get() {
    return getRennoFenTooltipNordPoolCache(module, (String) cacheKeyProvider.get());
  }

  public static PricingModule_GetRennoFenTooltipNordPoolCacheFactory create(PricingModule module,
      e_2 cacheKeyProvider) {
    return new PricingModule_GetRennoFenTooltipNordPoolCacheFactory(module, cacheKeyProvider);
  }

  public static OKCacheProtocol<Integer> getRennoFenTooltipNordPoolCache(PricingModule instance,
      String cacheKey) {
    OKCacheProtocol<Integer> rennoFenTooltipNordPoolCache = instance.getRennoFenTooltipNordPoolCache(cacheKey);
    vc_2.a(rennoFenTooltipNordPoolCache);
    return rennoFenTooltipNordPoolCache;
  }
}
