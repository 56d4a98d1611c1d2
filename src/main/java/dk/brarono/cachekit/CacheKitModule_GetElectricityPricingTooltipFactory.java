/*
 * Supplies the electricity pricing tooltip string read from a CacheKitModule. Every get() call
 * reads the module again through the static getter, which passes the string to vc_2.a before
 * returning it.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetElectricityPricingTooltipFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetElectricityPricingTooltipFactory(CacheKitModule module) {
        this.module = module;
    }

    /**
     * This returns a fresh wrapper on each call.
     */
    public static CacheKitModule_GetElectricityPricingTooltipFactory create(CacheKitModule module) {
        return new CacheKitModule_GetElectricityPricingTooltipFactory(module);
    }

    public static String getElectricityPricingTooltip(CacheKitModule module) {
        String electricityPricingTooltip = module.getElectricityPricingTooltip();
        vc_2.a(electricityPricingTooltip);
        return electricityPricingTooltip;
    }

    @Override
    public String get() {
        return getElectricityPricingTooltip(this.module);
    }
}
