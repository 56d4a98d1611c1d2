/*
 * Supplies the pricing onboarding cache, a Boolean cache with a default, from PricingModule under
 * a key read from a second provider. create() only wires the module and key provider together, and
 * no key is read until get(). get() then defers to the static helper, which this instance and
 * direct callers share.
 */
package dk.brarono.evcharging.pricing.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.cachekit.OKCacheWithDefault;

public final class PricingModule_GetPricingOnboardingCacheFactory implements e_2 {
  private final PricingModule module;

  private final e_2 cacheKeyProvider;

  private PricingModule_GetPricingOnboardingCacheFactory(PricingModule module,
      e_2 cacheKeyProvider) {
    this.module = module;
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public OKCacheWithDefault<Boolean> get() {
    // Each get() asks the module anew, because this class keeps no result of its own.
    return getPricingOnboardingCache(module, (String) cacheKeyProvider.get());
  }

  public static PricingModule_GetPricingOnboardingCacheFactory create(PricingModule module,
      e_2 cacheKeyProvider) {
    return new PricingModule_GetPricingOnboardingCacheFactory(module, cacheKeyProvider);
  }

  public static OKCacheWithDefault<Boolean> getPricingOnboardingCache(PricingModule instance,
      String cacheKey) {
    OKCacheWithDefault<Boolean> pricingOnboardingCache = instance.getPricingOnboardingCache(cacheKey);
    vc_2.a(pricingOnboardingCache);
    return pricingOnboardingCache;
  }
}
