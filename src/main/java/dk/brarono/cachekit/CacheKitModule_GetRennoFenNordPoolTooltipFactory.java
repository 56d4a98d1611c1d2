/*
 * Supplies the RennoFen Nord Pool tooltip string held by a CacheKitModule. get() delegates to the
 * static getter, which reads the tooltip, passes it to vc_2.a and returns that same string.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetRennoFenNordPoolTooltipFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetRennoFenNordPoolTooltipFactory(CacheKitModule module) {
        this.module = module;
    }

    public static CacheKitModule_GetRennoFenNordPoolTooltipFactory create(CacheKitModule module) {
        return new CacheKitModule_GetRennoFenNordPoolTooltipFactory(module);
    }

    /**
     * A fresh read of the module happens on each call, since nothing is stored here.
     */
    public static String getRennoFenNordPoolTooltip(CacheKitModule module) {
        String rennoFenNordPoolTooltip = module.getRennoFenNordPoolTooltip();
        vc_2.a(rennoFenNordPoolTooltip);
        return rennoFenNordPoolTooltip;
    }

    @Override
    public String get() {
        return getRennoFenNordPoolTooltip(this.module);
    }
}
