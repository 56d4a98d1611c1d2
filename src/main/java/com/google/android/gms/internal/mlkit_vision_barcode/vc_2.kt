package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's own checks for its dependency-injection factories (placed in this package by the
 * shrinker).
 */
object vc_2 {
    /**
     * [value] as a provides-method gave it; a null one fails with the injector's
     * NullPointerException, since the method isn't marked nullable.
     */
    @JvmStatic
    fun <T : Any> a(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    /**
     * Fails with the Facebook SDK's own exception unless the SDK has been initialized, so that
     * its application context and stored settings may be read.
     */
    @JvmStatic
    fun f() {
        com.facebook.internal.Validate.sdkInitialized()
    }
}
