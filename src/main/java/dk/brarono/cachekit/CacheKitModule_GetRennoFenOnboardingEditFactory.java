/*
 * Supplies the RennoFen onboarding edit string from the held CacheKitModule. The static getter
 * reads it, hands it to vc_2.a and returns it, and get() calls that getter with the stored module.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetRennoFenOnboardingEditFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetRennoFenOnboardingEditFactory(CacheKitModule module) {
        this.module = module;
    }

    /**
     * Each call returns a new factory around the module.
     */
    public static CacheKitModule_GetRennoFenOnboardingEditFactory create(CacheKitModule module) {
        return new CacheKitModule_GetRennoFenOnboardingEditFactory(module);
    }

    public static String getRennoFenOnboardingEdit(CacheKitModule module) {
        String rennoFenOnboardingEdit = module.getRennoFenOnboardingEdit();
        vc_2.a(rennoFenOnboardingEdit);
        return rennoFenOnboardingEdit;
    }

    @Override
    public String get() {
        return getRennoFenOnboardingEdit(this.module);
    }
}
