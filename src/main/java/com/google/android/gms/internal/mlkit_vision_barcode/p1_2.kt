package com.google.android.gms.internal.mlkit_vision_barcode

import android.appwidget.AppWidgetManager
import android.content.Context

/**
 * The app's own home-screen widget helper (placed in this package by the shrinker).
 */
object p1_2 {
    /**
     * True when at least one of the app's widgets is placed on the home screen; false without a
     * context to ask.
     */
    @JvmStatic
    fun b(context: Context?): Boolean {
        if (context == null) return false
        val manager = AppWidgetManager.getInstance(context) ?: return false
        return manager.getInstalledProvidersForPackage(context.packageName, null)
            .any { manager.getAppWidgetIds(it.provider).isNotEmpty() }
    }
}
