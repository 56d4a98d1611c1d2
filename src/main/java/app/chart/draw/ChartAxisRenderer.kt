package app.chart.draw

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartLabelDrawer
import dk.brarono.okbilistkit.R
import app.theme.PrimaryColors
import app.theme.SemanticColors
import app.theme.toAndroidColor as resolve
import chart.bar.SimpleBarChartData
import kotlin.math.abs

object ChartAxisRenderer {
    @Composable
    fun ChartYAxis(
        data: SimpleBarChartData,
        style: PriceChartSettings
    ) {
        val context = LocalContext.current
        val labelFont = context.resources.getFont(R.font.fellix_semi_bold_raw)
        val average = data.average.toFloat()
        val chartDrawLambda = remember(style, data, labelFont, average) {
            ChartLabelDrawer(average, 1, style, data, labelFont)
        }
        Canvas(
            modifier = Modifier
                .fillMaxHeight()
                .width(style.yAxisWidthDp.dp),
            onDraw = chartDrawLambda
        )
    }

    /**
     * Empty levels make maxOf throw. Example: height 300, max level 50 and slice 20 give ratio 0.4
     * and 120px, which is 180 from the top when drawing vertically.
     */
    fun drawReferenceLabel(
        scope: DrawScope,
        slicePxHeight: Float,    // This determines the position for the label
        levels: List<Number>,
        drawVertically: Boolean, // Direction for top-to-bottom or bottom-to-top
        referenceTextPaint: Paint
    ) {
        // Largest absolute level, used to scale the position of the reference label
        val max = levels.maxOf { x -> abs(x.toFloat()) }
        // Calculate the ratio of the slicePxHeight relative to the largest level
        val ratio = abs(slicePxHeight) / max
        // Calculate the position of the reference label based on the canvas height and ratio
        val calculatedAvg = scope.size.height * ratio
        // If drawVertically is true, the position is measured from the bottom edge
        val position = if (drawVertically) scope.size.height - calculatedAvg else calculatedAvg
        // Center the text vertically on the calculated position
        val textWidth = referenceTextPaint.descent() + referenceTextPaint.ascent()
        val xPosition = 0f
        // Ascent is negative, so subtracting half of descent plus ascent shifts the baseline down
        // and centers the glyphs on the position.
        val yPosition = position - textWidth / 2
        scope.drawContext.canvas.nativeCanvas.drawText(
            "gns",
            xPosition,
            yPosition,
            referenceTextPaint
        )
    }

    /**
     * Tick positions scale by absolute value over the largest absolute level. Empty levels make
     * maxOf throw.
     */
    fun drawAxisLabels(
        scope: DrawScope,
        levels: List<Number>,
        drawVertically: Boolean,
        labelFont: Typeface,
        style: PriceChartSettings,
        referenceTextPaint: Paint?, // Paint of the reference label, or null when it is not drawn
        slicePxHeight: Float
    ) {

        // Largest absolute level, used to scale the label positions
        val max = levels.maxOf { x -> abs(x.toFloat()) }
        // Text size for the labels (scaled by density)
        val textSizePx = style.fontSizeYAxisDp * scope.density
        // Paint for drawing values, which is used for drawing the level labels
        val valuePaint = Paint().apply {
            textSize = textSizePx
            color = SemanticColors.Sunflower.resolve().toArgb()
            textAlign = Paint.Align.LEFT
            typeface = labelFont
            letterSpacing = style.letterSpacing
        }
        // Get the height of the reference label text for the exclusion zone calculation
        val avgTextHeight: Float? = referenceTextPaint?.let {
            val textBounds = Rect()
            it.getTextBounds("gns", 0, 3, textBounds)
            textBounds.height().toFloat()
        }
        val calculatedAvg: Float? = referenceTextPaint?.let {
            // Largest absolute level, used to scale the position of the reference label
            val max = levels.maxOf { x -> abs(x.toFloat()) }
            // Calculate the ratio of the slicePxHeight relative to the largest level
            val ratio = abs(slicePxHeight) / max
            // Calculate the position of the reference label based on the canvas height and ratio
            val height = scope.size.height * ratio
            if (drawVertically) scope.size.height - height else height
        }
        // This will hold the exclusion zone around the reference label
        val exclusionZone = if (avgTextHeight != null && calculatedAvg != null && referenceTextPaint != null) {
            // Vertical position of the reference label, centered on calculatedAvg using the paint metrics
            val adjustedY = calculatedAvg - (referenceTextPaint.descent() + referenceTextPaint.ascent()) / 2
            // Adds the same density shift the ticks get, so both are compared alike. The band
            // spans 1.5 text heights each side; a 20px text gives a 60px band.
            val avgY = adjustedY + scope.density * 1f // Adjust for the vertical offset
            (avgY - avgTextHeight * 1.5f)..(avgY + avgTextHeight * 1.5f)
        } else null
        // Loop through the levels and draw the labels
        levels.forEach { positiveLevel ->
            val level = positiveLevel.toFloat()
            val ratio = abs(level) / max
            val calculatedHeight = scope.size.height * ratio
            val heightLabel = if (drawVertically) {
                scope.size.height - calculatedHeight // Flip the position based on the axis orientation
            } else {
                calculatedHeight // Keep the original position based on the axis orientation
            }
            val textYPos = heightLabel - (valuePaint.descent() + valuePaint.ascent()) / 2
            val adjustedY = textYPos + (scope.density * 1f) // Adjust for the vertical offset
            // Skip labels that fall inside the exclusion zone of the reference label
            val shouldDraw =
                exclusionZone == null || adjustedY !in exclusionZone
            // Labels print level.toInt(), so fractional levels are truncated.
            if (shouldDraw) {
                scope.drawContext.canvas.nativeCanvas.drawText(
                    level.toInt().toString(),
                    0f, adjustedY, valuePaint
                )
            }
        }
    }

    /**
     * Returns a new Paint on every call, sized by fontSizeAvgLabelDp times density.
     */
    fun createLabelPaint(scope: DrawScope, labelFont: Typeface, style: PriceChartSettings): Paint {
        val textSizePx = style.fontSizeAvgLabelDp * scope.density
        val paint = Paint().apply {
            textSize = textSizePx
            color = PrimaryColors.transparentBlack.resolve().toArgb()
            textAlign = Paint.Align.LEFT
            typeface = labelFont
            letterSpacing = style.letterSpacing
        }
        return paint
    }
}
