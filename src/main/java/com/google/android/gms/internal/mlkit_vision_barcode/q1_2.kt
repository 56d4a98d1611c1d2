package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import android.content.Intent
import app.widget.refresh.WidgetRefreshJob
import widgetrefresh.WORK_TYPE
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.glance.unit.ColorProvider
import chart.bar.Bar
import chart.bar.BarChartData
import chart.bar.BarRects
import chart.bar.ChartConfig
import chart.label.BarData

/**
 * The app's own home-screen widget helpers (placed in this package by the shrinker).
 */
object q1_2 {
    /**
     * Splits a bar chart's canvas of [size]: the x-axis strip along the bottom, as tall as the
     * room [labelDrawer] needs for its labels, and the chart area above it, which keeps the same
     * room free at the top for the value labels. Returns (x-axis area, chart area).
     */
    @JvmStatic
    fun a(drawScope: DrawScope, size: Size, chartConfig: ChartConfig, labelDrawer: BarData): Pair<Rect, Rect> {
        val labelRoom = labelDrawer.labelOffset(drawScope)
        val axisTop = size.height - labelRoom
        val xAxisArea = Rect(0f, axisTop, size.width, size.height)
        val chartArea = Rect(0f, labelRoom, size.width, axisTop)
        return Pair(xAxisArea, chartArea)
    }

    /**
     * Goes over the bars of [scale] inside [area]: each bar gets an equal slot of the width (a
     * quarter of it left free on each side), its height is its value's share of the bounds' range
     * times the grow [progress], with the labels' room kept free at the top. [barCallback] gets
     * each bar's rect, the bar and its touchable rect (the slot's full height);
     * [secondCallback] gets all bars' rects once they are laid out.
     */
    @JvmStatic
    fun d(
        scale: BarChartData,
        drawScope: DrawScope,
        area: Rect,
        progress: Float,
        labelDrawer: BarData,
        barCallback: (Rect, Bar, Rect) -> Any?,
        secondCallback: (List<BarRects>) -> Any?
    ) {
        val bars = scale.bars
        if (bars.isEmpty()) return
        val slotWidth = area.width / bars.size
        val barWidth = slotWidth / 2f
        val range = scale.bounds.verticalMax - scale.bounds.verticalMin
        val usableHeight = area.height - labelDrawer.labelOffset(drawScope)
        val rects = ArrayList<BarRects>(bars.size)
        for ((index, item) in bars.withIndex()) {
            val bar = item as Bar
            val share = if (range > 0f) ((bar.value - scale.bounds.verticalMin) / range).coerceIn(0f, 1f) else 0f
            val slotLeft = area.left + slotWidth * index
            val left = slotLeft + (slotWidth - barWidth) / 2f
            val barRect = Rect(left, area.bottom - usableHeight * share * progress, left + barWidth, area.bottom)
            val touchableRect = Rect(slotLeft, area.top, slotLeft + slotWidth, area.bottom)
            barCallback(barRect, bar, touchableRect)
            rects.add(BarRects(barRect, touchableRect))
        }
        secondCallback(rects)
    }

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
     * Refreshes the app's placed widgets after a parking or charging changed: the widget refresh
     * job's full refresh (its case past the receivers' steps), which enqueues each placed widget's
     * worker to fetch its data and redraw it.
     */
    @JvmStatic
    suspend fun f(context: Context) = WidgetRefreshJob(WORK_TYPE.entries.size, context).run()
}
