/*
 * Builds the interceptor variants over one SignedRequests instance: the POST and GET interceptors
 * are created eagerly, while the three HmacBodyInterceptor flag combinations are created lazily on
 * first access.
 */
package app.hmac

class HmacInterceptors(val hmacGeneratorComponent: SignedRequests) {
    val postWithDeviceInterceptor =
        HmacPostInterceptor(hmacGeneratorComponent, true)

    val postInterceptor =
        HmacPostInterceptor(hmacGeneratorComponent, false)

    val getInterceptor =
        HmacGetInterceptor(hmacGeneratorComponent)

    /**
     * Flags are addDeviceIdToSignature then includeDeviceId; the combination true, false is not
     * built here.
     */
    val signedDeviceIdBodyInterceptor by lazy {
        HmacBodyInterceptor(hmacGeneratorComponent, true, true)
    }

    val unsignedDeviceIdBodyInterceptor by lazy {
        HmacBodyInterceptor(hmacGeneratorComponent, false, true)
    }

    val bodyInterceptor by lazy {
        HmacBodyInterceptor(hmacGeneratorComponent, false, false)
    }
}
