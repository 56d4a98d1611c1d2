/*
 * Supplies the pricing onboarding string from a CacheKitModule. get() delegates to the static
 * getter, which reads the value from the module, hands it to vc_2.a and then returns it.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetPricingOnboardingFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetPricingOnboardingFactory(CacheKitModule module) {
        this.module = module;
    }

    public static CacheKitModule_GetPricingOnboardingFactory create(CacheKitModule module) {
        return new CacheKitModule_GetPricingOnboardingFactory(module);
    }

    /**
     * The module is read again on every call; no value is kept.
     */
    public static String getPricingOnboarding(CacheKitModule module) {
        String pricingOnboarding = module.getPricingOnboarding();
        vc_2.a(pricingOnboarding);
        return pricingOnboarding;
    }

    @Override
    public String get() {
        return getPricingOnboarding(this.module);
    }
}
