/*
 * Supplies the camera parking settings cache key held by a CacheKitModule. get() delegates to the
 * static getter, which reads the key from the module, hands it to vc_2.a, then returns that same
 * string.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetCameraParkingSettingsCacheKeyFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetCameraParkingSettingsCacheKeyFactory(CacheKitModule module) {
        this.module = module;
    }

    /**
     * Each call builds a new factory around the given module, with nothing cached between calls.
     */
    public static CacheKitModule_GetCameraParkingSettingsCacheKeyFactory create(CacheKitModule module) {
        return new CacheKitModule_GetCameraParkingSettingsCacheKeyFactory(module);
    }

    public static String getCameraParkingSettingsCacheKey(CacheKitModule module) {
        String cameraParkingSettingsCacheKey = module.getCameraParkingSettingsCacheKey();
        vc_2.a(cameraParkingSettingsCacheKey);
        return cameraParkingSettingsCacheKey;
    }

    @Override
    public String get() {
        return getCameraParkingSettingsCacheKey(this.module);
    }
}
