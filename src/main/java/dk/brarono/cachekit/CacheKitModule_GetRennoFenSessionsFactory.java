/*
 * Supplies the RennoFen sessions string held by a CacheKitModule. get() calls the static getter,
 * which reads the value from the module, hands it to vc_2.a and returns it.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetRennoFenSessionsFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetRennoFenSessionsFactory(CacheKitModule module) {
        this.module = module;
    }

    /**
     * Each call creates a separate factory around the given module.
     */
    public static CacheKitModule_GetRennoFenSessionsFactory create(CacheKitModule module) {
        return new CacheKitModule_GetRennoFenSessionsFactory(module);
    }

    public static String getRennoFenSessions(CacheKitModule module) {
        String rennoFenSessions = module.getRennoFenSessions();
        vc_2.a(rennoFenSessions);
        return rennoFenSessions;
    }

    @Override
    public String get() {
        return getRennoFenSessions(this.module);
    }
}
