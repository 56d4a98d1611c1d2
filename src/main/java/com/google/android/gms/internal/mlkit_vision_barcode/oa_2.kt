package com.google.android.gms.internal.mlkit_vision_barcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.bindings.AppContext
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.okbilistkit.entities.map.Route
import dk.brarono.smartdirectionskit.ui.views.ModelWrapper
import dk.ok.android.obrono.R
import shape.dk.okbil.pages.find.utilities.MapHelper

/**
 * Map pins and route lines of the smart-directions and find maps; the app's own helper, placed in
 * this package by the shrinker.
 */
object oa_2 {
    /**
     * The pin image: the drawable [iconRes], with [label] (a travel time) in a bubble under it when
     * there is one. A pinned point's bubble is red with white text, the others' white with black
     * text. Zoomed furthest out the label is drawn smaller.
     */
    @JvmStatic
    fun a(label: String?, iconRes: Int, pinned: Boolean, zoomLevel: MapZoomLevel): Bitmap {
        val context = AppContext.get()
        val density = context.resources.displayMetrics.density
        val drawable = ContextCompat.getDrawable(context, iconRes)
        val iconWidth = maxOf(drawable?.intrinsicWidth ?: 0, 1)
        val iconHeight = maxOf(drawable?.intrinsicHeight ?: 0, 1)

        if (label.isNullOrEmpty()) {
            val bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
            drawable?.setBounds(0, 0, iconWidth, iconHeight)
            drawable?.draw(Canvas(bitmap))
            return bitmap
        }

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = (if (zoomLevel == MapZoomLevel.furthestOut) 11 else 13) * density
            typeface = if (pinned) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            color = ContextCompat.getColor(context, if (pinned) R.color.white else R.color.black)
        }
        val padding = 4 * density
        val textWidth = textPaint.measureText(label)
        val metrics = textPaint.fontMetrics
        val bubbleWidth = textWidth + 2 * padding
        val bubbleHeight = metrics.descent - metrics.ascent + 2 * padding

        val width = maxOf(iconWidth.toFloat(), bubbleWidth).toInt() + 1
        val height = (iconHeight + bubbleHeight).toInt() + 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val iconLeft = (width - iconWidth) / 2
        drawable?.setBounds(iconLeft, 0, iconLeft + iconWidth, iconHeight)
        drawable?.draw(canvas)

        val bubbleLeft = (width - bubbleWidth) / 2
        val bubble = RectF(bubbleLeft, iconHeight.toFloat(), bubbleLeft + bubbleWidth, iconHeight + bubbleHeight)
        val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, if (pinned) R.color.ok_red else R.color.white)
        }
        canvas.drawRoundRect(bubble, bubbleHeight / 2, bubbleHeight / 2, bubblePaint)
        canvas.drawText(label, bubble.left + padding, bubble.top + padding - metrics.ascent, textPaint)
        return bitmap
    }

    /**
     * The pin size step for a camera zoom: street level (above 13) is furthestIn, town level
     * (above 10) medium, anything wider furthestOut.
     */
    @JvmStatic
    fun b(zoom: Float): MapZoomLevel =
        when {
            zoom > 13f -> MapZoomLevel.furthestIn
            zoom > 10f -> MapZoomLevel.medium
            else -> MapZoomLevel.furthestOut
        }

    /**
     * The line of [route] as the map draws it, or null when the route has no points.
     */
    @JvmStatic
    fun c(route: Route): ModelWrapper? =
        MapHelper.getPolylineFromRoute(route)?.let { ModelWrapper(it) }
}
