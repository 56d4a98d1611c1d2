/*
 * Supplies the TelmeNex flag string from the held CacheKitModule. The static getter reads the
 * flag, passes it to vc_2.a and returns it, and get() uses the stored module.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetTelmeNexFlagFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetTelmeNexFlagFactory(CacheKitModule module) {
        this.module = module;
    }

    /**
     * This returns a new factory on every call.
     */
    public static CacheKitModule_GetTelmeNexFlagFactory create(CacheKitModule module) {
        return new CacheKitModule_GetTelmeNexFlagFactory(module);
    }

    public static String getTelmeNexFlag(CacheKitModule module) {
        String telmeNexFlag = module.getTelmeNexFlag();
        vc_2.a(telmeNexFlag);
        return telmeNexFlag;
    }

    @Override
    public String get() {
        return getTelmeNexFlag(this.module);
    }
}
