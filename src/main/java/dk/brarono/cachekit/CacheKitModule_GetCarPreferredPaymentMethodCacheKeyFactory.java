/*
 * Supplies the car preferred payment method cache key from the held CacheKitModule. get() forwards
 * to the static getter, which reads the key, passes it to vc_2.a and returns the same string.
 */
package dk.brarono.cachekit;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

public final class CacheKitModule_GetCarPreferredPaymentMethodCacheKeyFactory implements e_2 {
    private final CacheKitModule module;

    private CacheKitModule_GetCarPreferredPaymentMethodCacheKeyFactory(CacheKitModule module) {
        this.module = module;
    }

    public static CacheKitModule_GetCarPreferredPaymentMethodCacheKeyFactory create(CacheKitModule module) {
        return new CacheKitModule_GetCarPreferredPaymentMethodCacheKeyFactory(module);
    }

    /**
     * Static so that a caller holding only a module can read the key without creating a factory.
     */
    public static String getCarPreferredPaymentMethodCacheKey(CacheKitModule module) {
        String carPreferredPaymentMethodCacheKey = module.getCarPreferredPaymentMethodCacheKey();
        vc_2.a(carPreferredPaymentMethodCacheKey);
        return carPreferredPaymentMethodCacheKey;
    }

    @Override
    public String get() {
        return getCarPreferredPaymentMethodCacheKey(this.module);
    }
}
