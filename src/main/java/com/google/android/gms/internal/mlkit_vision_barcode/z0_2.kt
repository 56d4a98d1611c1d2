package com.google.android.gms.internal.mlkit_vision_barcode

import sdk.app.AppInfo
import sdk.app.AuthResultFactory

/**
 * The Shape Plus services' settings, one for the whole app (ShapePlus, under the shrunk name the
 * code calls): built on first use by [AuthResultFactory]; the application sets them at start, and
 * the services read them.
 */
class z0_2 private constructor() {
    companion object {
        private val instance: AppInfo by lazy(AuthResultFactory)

        /** The one instance. */
        @JvmStatic
        fun a(): AppInfo = instance
    }
}
