/*
 * Supplies the RennoFen onboarding message string from the held CacheKitModule. Each get() goes
 * through the static getter, which reads the message from the module, hands it to vc_2.a, then
 * returns it.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetRennoFenOnboardingMessageFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetRennoFenOnboardingMessageFactory(CacheKitModule module) {
        this.module = module;
    }

    /**
     * A new instance is made per call, and instances are not shared.
     */
    public static CacheKitModule_GetRennoFenOnboardingMessageFactory create(CacheKitModule module) {
        return new CacheKitModule_GetRennoFenOnboardingMessageFactory(module);
    }

    public static String getRennoFenOnboardingMessage(CacheKitModule module) {
        String rennoFenOnboardingMessage = module.getRennoFenOnboardingMessage();
        vc_2.a(rennoFenOnboardingMessage);
        return rennoFenOnboardingMessage;
    }

    @Override
    public String get() {
        return getRennoFenOnboardingMessage(this.module);
    }
}
