package com.google.android.gms.internal.mlkit_vision_barcode

import appdata.AppData
import sdk.app.AppEnvironment

/**
 * The Shape Plus services' settings, one for the whole app (ShapePlus, under the shrunk name the
 * code calls): the application sets them at start, and the services read them.
 */
class z0_2 private constructor() {
    /** The app's environment; null until the application sets it. */
    var environment: AppEnvironment? = null

    /** The app's identity as the kill switch reports it; set by the application at start. */
    lateinit var appData: AppData

    companion object {
        private val instance = z0_2()

        /** The one instance. */
        @JvmStatic
        fun a(): z0_2 = instance
    }
}
