/*
 * Supplies the pricing UUID string read from the held CacheKitModule. The static getter passes the
 * value to vc_2.a and returns the same string, and get() calls it with the stored module.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetPricingUUIDFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetPricingUUIDFactory(CacheKitModule module) {
        this.module = module;
    }

    /**
     * This builds a new factory on every call.
     */
    public static CacheKitModule_GetPricingUUIDFactory create(CacheKitModule module) {
        return new CacheKitModule_GetPricingUUIDFactory(module);
    }

    public static String getPricingUUID(CacheKitModule module) {
        String pricingUUID = module.getPricingUUID();
        vc_2.a(pricingUUID);
        return pricingUUID;
    }

    @Override
    public String get() {
        return getPricingUUID(this.module);
    }
}
