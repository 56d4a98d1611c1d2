/*
 * Supplies the pricing zone string from a CacheKitModule. get() forwards to the static getter,
 * which reads the zone from the module, hands it to vc_2.a and returns it unaltered.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetPricingZoneFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetPricingZoneFactory(CacheKitModule module) {
        this.module = module;
    }

    public static CacheKitModule_GetPricingZoneFactory create(CacheKitModule module) {
        return new CacheKitModule_GetPricingZoneFactory(module);
    }

    /**
     * This is static so it can be called with only a module.
     */
    public static String getPricingZone(CacheKitModule module) {
        String pricingZone = module.getPricingZone();
        vc_2.a(pricingZone);
        return pricingZone;
    }

    @Override
    public String get() {
        return getPricingZone(this.module);
    }
}
