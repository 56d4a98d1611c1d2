/*
 * Supplies the RennoFen onboarding lock string read from a CacheKitModule. get() forwards to the
 * static getter, which takes the value from the module, passes it to vc_2.a and returns the same
 * reference.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetRennoFenOnboardingLockFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetRennoFenOnboardingLockFactory(CacheKitModule module) {
        this.module = module;
    }

    public static CacheKitModule_GetRennoFenOnboardingLockFactory create(CacheKitModule module) {
        return new CacheKitModule_GetRennoFenOnboardingLockFactory(module);
    }

    /**
     * This can be called directly with a module, without any factory.
     */
    public static String getRennoFenOnboardingLock(CacheKitModule module) {
        String rennoFenOnboardingLock = module.getRennoFenOnboardingLock();
        vc_2.a(rennoFenOnboardingLock);
        return rennoFenOnboardingLock;
    }

    @Override
    public String get() {
        return getRennoFenOnboardingLock(this.module);
    }
}
