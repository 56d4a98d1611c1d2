/*
 * Supplies the RennoFen scheduling feature flag, as a string, from a CacheKitModule. get()
 * delegates to the static getter, which reads the flag from the module, passes it to vc_2.a and
 * returns that same string.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetRennoFenSchedulingFeatureFlagFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetRennoFenSchedulingFeatureFlagFactory(CacheKitModule module) {
        this.module = module;
    }

    public static CacheKitModule_GetRennoFenSchedulingFeatureFlagFactory create(CacheKitModule module) {
        return new CacheKitModule_GetRennoFenSchedulingFeatureFlagFactory(module);
    }

    /**
     * The module is asked again on every call, so a changed module value shows up on the next
     * read.
     */
    public static String getRennoFenSchedulingFeatureFlag(CacheKitModule module) {
        String rennoFenSchedulingFeatureFlag = module.getRennoFenSchedulingFeatureFlag();
        vc_2.a(rennoFenSchedulingFeatureFlag);
        return rennoFenSchedulingFeatureFlag;
    }

    @Override
    public String get() {
        return getRennoFenSchedulingFeatureFlag(this.module);
    }
}
