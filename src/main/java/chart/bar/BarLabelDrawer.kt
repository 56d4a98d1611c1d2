/*
 * Places one label per bar, called once per bar with that bar's render area. The horizontal
 * position is the bar's center, and the vertical position follows the DrawLocation set on the bar
 * data. The label paint and its bounds come from that bar data and are reused across calls. In
 * percent mode a translucent box is drawn in place of the text.
 */
package chart.bar

import android.graphics.Typeface
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import chart.label.BarData
import chart.label.BarValueLabelOffset
import com.google.android.gms.internal.mlkit_vision_barcode.hg
import dk.brarono.chartskit.bar.renderer.label.DrawLocation

class BarLabelDrawer(
    private val bars: BarData,
    private val drawScope: DrawScope,
    private val canvas: Canvas,
    private val textColor: Long,
    private val xAxisArea: Rect,
    private val typeface: Typeface?,
    private val percentMode: Boolean,
) : (Rect, Bar, Rect) -> Unit {
    override fun invoke(
        barRenderArea: Rect,
        bar: Bar,
        ignoredArea: Rect
    ) {
        val value = bar.label
        // Requires bars to be a BarValueLabelOffset; any other BarData makes this cast throw
        // ClassCastException.
        val valueBarOffset = bars as BarValueLabelOffset
        val peakLabelBounds = valueBarOffset.bounds
        val barPaint = valueBarOffset.paint
        val totalTextSpSize = valueBarOffset.textSize

        // Horizontal midpoint, e.g. left 100 and right 140 give 120.
        val valuePosX = barRenderArea.left + (barRenderArea.right - barRenderArea.left) / 2f

        // If the text size resolves to 24px with top 200 and bottom 300: Outside gives 188, Inside
        // gives 250, and XAxis gives 336.
        val valuePosY = when (valueBarOffset.drawLocation) {

            DrawLocation.Outside -> {
                barRenderArea.top - with(drawScope) { totalTextSpSize.toPx() } / 2f
            }

            DrawLocation.Inside -> {
                (barRenderArea.top + barRenderArea.bottom) / 2f
            }

            DrawLocation.XAxis -> {
                barRenderArea.bottom + with(drawScope) { totalTextSpSize.toPx() } * 1.5f
            }
        }

        val padding = 25f


        // Typeface, text size and color are applied only when a typeface is given; with null,
        // barPaint keeps whatever it already holds.
        typeface?.let {
            barPaint.typeface = it
            barPaint.textSize = with(drawScope) { totalTextSpSize.toPx() }
            barPaint.color = hg.a(Color(textColor.toULong()))
        }

        // Measured into the shared peakLabelBounds, which sizes the percent-mode box.
        barPaint.getTextBounds(
            value,
            0,
            value.length,
            peakLabelBounds
        )

        // Instead of the text, percent mode draws a 20% white box sized to the label, anchored
        // 25px left of and above the label point.
        if (percentMode) {

            canvas.drawRect(
                rect = Rect(
                    left = valuePosX - padding,
                    top = valuePosY - padding,
                    right = peakLabelBounds.width() + (valuePosX - padding),
                    bottom = peakLabelBounds.height() + (valuePosY - padding)
                ),
                paint = Paint().apply {
                    color = Color.White.copy(alpha = 0.2f) // Semi-transparent background
                }
            )
        } else {
            // Draws at the bar's center x; whether the text is centered there depends on
            // barPaint's alignment, which this method leaves unchanged.
            canvas.nativeCanvas.drawText(
                value,
                valuePosX,
                valuePosY,
                barPaint
            )
        }
    }
}
