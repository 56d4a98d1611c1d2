/*
 * The tip lives in tipState across draws, so it stays on screen after the tap and changes only
 * when a later tap hits another bar. A tap that misses every bar keeps the previous tip.
 */
package androidx.activity.compose

import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chart.bar.Bar
import chart.bar.BarChartData
import chart.bar.BarRects
import chart.bar.Tip

/**
 * The app's shared one-argument lambda (placed in this package by the shrinker); [kind] picks the
 * body. Kind 4 is a bar chart's selection marker: it gets the laid-out bars' rects, turns the last
 * tap ([tapState]) into the tip of the bar it hit ([tipState]) and draws that tip.
 */
class a_2(
    private val scale: Any?,
    private val tapState: MutableState<*>,
    private val tipState: MutableState<*>,
    private val drawScope: DrawScope,
    private val typeface: Typeface?,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The argument must be the list of BarRects; any other kind throws.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        4 -> {
            drawSelection(p1 as List<*>)
            Unit
        }
        else -> throw IllegalStateException("a_2 has no case $kind")
    }

    /**
     * The rects must be in the same order as the chart data's bars, because a rect's index picks
     * its bar's tipValue.
     */
    private fun drawSelection(rects: List<*>) {
        val bars = (scale as BarChartData).bars
        val tap = tapState.value as Offset?
        if (tap != null) {
            // The first touchable rect that contains the tap wins, and later overlapping rects are
            // not checked.
            for ((index, item) in rects.withIndex()) {
                val barRects = item as BarRects
                if (barRects.barTouchableRect.contains(tap)) {
                    // The tip is anchored at the bar's top centre: left 10, right 30 and top 50
                    // give the offset (20, 50).
                    val rect = barRects.barRect
                    @Suppress("UNCHECKED_CAST")
                    (tipState as MutableState<Tip?>).value =
                        Tip(Offset((rect.left + rect.right) / 2f, rect.top), (bars[index] as Bar).tipValue)
                    break
                }
            }
        }
        // Until some tap has hit a bar, nothing is drawn.
        val tip = tipState.value as Tip? ?: return
        with(drawScope) {
            drawCircle(color = Color.Black, radius = 4.dp.toPx(), center = tip.currentOffset)
            // A new Paint is built on each draw, taking the given typeface when there is one.
            val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 12.sp.toPx()
                textAlign = android.graphics.Paint.Align.CENTER
                color = android.graphics.Color.BLACK
                this@a_2.typeface?.let { typeface = it }
            }
            // The value is centred horizontally on the anchor, with its baseline 8dp above the
            // dot's centre.
            drawContext.canvas.nativeCanvas.drawText(
                tip.currentValue,
                tip.currentOffset.x,
                tip.currentOffset.y - 8.dp.toPx(),
                paint
            )
        }
    }
}
