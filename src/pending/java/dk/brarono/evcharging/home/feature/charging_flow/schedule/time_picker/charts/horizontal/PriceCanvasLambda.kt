/*
 * Fills its BoxWithConstraints area with the theme's main1200 colour at 80 percent opacity. A
 * Canvas then draws a ChartDrawLambda built from the padding, text measurer, style, label and
 * highlight flag. The scope and changed arguments of invoke are not read.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle

import app.chart.draw.ChartDrawLambda
import app.theme.OKThemeLocals

class PriceCanvasLambda(
    val padding: Float,
    val textMeasurer: TextMeasurer,
    val textStyle: TextStyle,
    val label: String,
    val highlighted: Boolean,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        val fillModifier = Modifier.fillMaxSize()

        val backgroundColor = OKThemeLocals.localColors.current.uiColors.main1200.copy(alpha = 0.8f)
        val backgroundModifier = fillModifier.background(backgroundColor)
        // Padding comes after the background modifier, so the background covers the whole area
        // while the canvas draws only inside the horizontally inset region.
        val paddedModifier = backgroundModifier.padding(horizontal = padding.dp)
        // Remembering keeps one draw lambda across recompositions until textMeasurer, label,
        // textStyle or padding change.
        val onDraw = remember(textMeasurer, label, textStyle, padding) {
            ChartDrawLambda(padding, textMeasurer, textStyle, label, highlighted)
        }
        Canvas(paddedModifier, onDraw)
    }
}
