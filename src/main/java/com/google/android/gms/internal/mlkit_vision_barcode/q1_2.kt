package com.google.android.gms.internal.mlkit_vision_barcode

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import androidx.annotation.ColorInt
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
     * The round background of a widget icon: a filled circle [sizeDp] dp across, drawn at
     * [density] pixels per dp in [color].
     */
    @JvmStatic
    fun c(sizeDp: Float, density: Float, @ColorInt color: Int): Bitmap {
        val px = Math.round(sizeDp * density).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        Canvas(bitmap).drawCircle(px / 2f, px / 2f, px / 2f, paint)
        return bitmap
    }

    /**
     * The intent behind a widget tap: opens the app on the deep link [link] (for example
     * "select_filter?ev" or "parking_action?stop&token=…"). The link is made a universal link on
     * the app's host, so its action word lies in the path and its arguments in the query, as
     * DeepLinkParser reads them, and only this app's launcher activity (whose filter takes that
     * host) receives it.
     */
    @JvmStatic
    fun e(context: Context, link: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/$link"))
            .setPackage(context.packageName)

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
