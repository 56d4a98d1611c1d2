/*
 * Supplies the front page settings string from the held CacheKitModule. get() calls the static
 * getter, which reads the value, hands it to vc_2.a and returns that same reference.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetFrontPageSettingsFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetFrontPageSettingsFactory(CacheKitModule module) {
        this.module = module;
    }

    public static CacheKitModule_GetFrontPageSettingsFactory create(CacheKitModule module) {
        return new CacheKitModule_GetFrontPageSettingsFactory(module);
    }

    /**
     * This is usable without an instance, given only the module.
     */
    public static String getFrontPageSettings(CacheKitModule module) {
        String frontPageSettings = module.getFrontPageSettings();
        vc_2.a(frontPageSettings);
        return frontPageSettings;
    }

    @Override
    public String get() {
        return getFrontPageSettings(this.module);
    }
}
