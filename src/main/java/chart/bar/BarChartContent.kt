package chart.bar

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.drawing.DrawScopeRenderer
import app.formatting.AxisStyle
import chart.label.BarData

/**
 * Restart body that draws BarChart again with the captured data, unit label, modifier, animation,
 * overlay renderer, configuration, axis style, value label offset, absolute-values flag and text
 * colour.
 */
class BarChartContent(
    val data: BarChartData,
    val label: String,
    val modifier: Modifier,
    val animationSpec: AnimationSpec<Float>,
    val colors: DrawScopeRenderer,
    val style: ChartConfig,
    val labels: AxisStyle,
    val axis: BarData,
    val startAtZero: Boolean,
    val color: Color,
    val changed: Int,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedArg: Int) {
        val body: @Composable () -> Unit = {
            BarChart(data, label, modifier, animationSpec, colors, style, labels, axis, startAtZero, color)
        }
        // The lowest bit forces the restarted call to recompose rather than be skipped.
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
