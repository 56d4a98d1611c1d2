package com.google.android.gms.internal.mlkit_vision_barcode

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.annotation.ColorRes
import androidx.glance.unit.ColorProvider

/**
 * The app's own home-screen widget helpers (placed in this package by the shrinker).
 */
object q1_2 {
    /** The colour resource [resId] for a widget text or shape. */
    @JvmStatic
    fun b(@ColorRes resId: Int): ColorProvider = ColorProvider(resId)

    /**
     * Asks each of the app's placed widgets to redraw (after a parking or charging changed), by
     * sending its provider the system's update broadcast for its widget ids.
     */
    @JvmStatic
    suspend fun f(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (info in manager.getInstalledProvidersForPackage(context.packageName, null)) {
            val ids = manager.getAppWidgetIds(info.provider)
            if (ids.isEmpty()) continue
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}
