/*
 * Creates HmacBodyInterceptor objects on demand using the hmac generator component from the given
 * HmacInterceptors. Each invoke builds a new interceptor, and the variant decides the two flags it
 * is given.
 */
package app.hmac;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {
    public final int variant;
    public final HmacInterceptors interceptors;

    public ProviderLambda(HmacInterceptors hmacInterceptors, int i) {
        this.variant = i;
        this.interceptors = hmacInterceptors;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 passes true for both flags. Variant 1 and any other value pass false for both,
        // so 1, 2 and 9 all give the same interceptor setup.
        switch (this.variant) {
            case 0:
                return new HmacBodyInterceptor(this.interceptors.getHmacGeneratorComponent(), true, true);
            case 1:
                return new HmacBodyInterceptor(this.interceptors.getHmacGeneratorComponent(), false, false);
            default:
                return new HmacBodyInterceptor(this.interceptors.getHmacGeneratorComponent(), false, false);
        }
    }
}
