/*
 * Supplies the user consent sync cache key read from a CacheKitModule. get() forwards to the
 * static getter, which takes the key from the module, hands it to vc_2.a, then returns the same
 * string.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetUserConsentSyncCacheKeyFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetUserConsentSyncCacheKeyFactory(CacheKitModule module) {
        this.module = module;
    }

    /**
     * Nothing is cached here, so each call wraps the module in a new instance.
     */
    public static CacheKitModule_GetUserConsentSyncCacheKeyFactory create(CacheKitModule module) {
        return new CacheKitModule_GetUserConsentSyncCacheKeyFactory(module);
    }

    public static String getUserConsentSyncCacheKey(CacheKitModule module) {
        String userConsentSyncCacheKey = module.getUserConsentSyncCacheKey();
        vc_2.a(userConsentSyncCacheKey);
        return userConsentSyncCacheKey;
    }

    @Override
    public String get() {
        return getUserConsentSyncCacheKey(this.module);
    }
}
