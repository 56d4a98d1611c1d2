package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's build configuration (placed in this package by the shrinker): build type [a], flavour
 * [b], version name [c] and version code [d]. `CustomApplication` assigns all four at start-up; the
 * initial values are the same, so code that runs before that reads the same configuration.
 * [FLAVOR] and [BUILD_TYPE] read [b] and [a].
 */
object hb_2 {
    /** Build type: "debug", "release" or "inhouse". */
    @JvmField
    var a: String = "release"

    /** Flavour: "consumer" or "business". */
    @JvmField
    var b: String = "consumer"

    /** Version name. */
    @JvmField
    var c: String = "8.2.0"

    /** Version code. */
    @JvmField
    var d: Int = 14307

    @JvmStatic
    val FLAVOR: String
        get() = b

    @JvmStatic
    val BUILD_TYPE: String
        get() = a

    /** True in the business flavour. */
    @JvmStatic
    fun c(): Boolean = b == "business"

    /** True in the consumer flavour. */
    @JvmStatic
    fun d(): Boolean = b == "consumer"

    /** True in a debug build. */
    @JvmStatic
    fun e(): Boolean = a == "debug"

    /** True in a release build. */
    @JvmStatic
    fun f(): Boolean = a == "release"

    /** True in an inhouse build. */
    @JvmStatic
    fun g(): Boolean = a == "inhouse"
}
