/*
 * Supplies the onboarding settings cache key held by a CacheKitModule. The static getter reads the
 * key from the module, passes it to vc_2.a and returns it, and get() does the same using the
 * stored module.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetOnboardingSettingsCacheKeyFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetOnboardingSettingsCacheKeyFactory(CacheKitModule module) {
        this.module = module;
    }

    /**
     * Each call wraps the module in a new factory.
     */
    public static CacheKitModule_GetOnboardingSettingsCacheKeyFactory create(CacheKitModule module) {
        return new CacheKitModule_GetOnboardingSettingsCacheKeyFactory(module);
    }

    public static String getOnboardingSettingsCacheKey(CacheKitModule module) {
        String onboardingSettingsCacheKey = module.getOnboardingSettingsCacheKey();
        vc_2.a(onboardingSettingsCacheKey);
        return onboardingSettingsCacheKey;
    }

    @Override
    public String get() {
        return getOnboardingSettingsCacheKey(this.module);
    }
}
