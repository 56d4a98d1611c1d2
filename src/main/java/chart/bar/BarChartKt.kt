/*
 * Draws an animated bar chart. Whenever the bar list changes, a progress value grows from 0 to 1.
 * That progress, the styling, the unit label, the tap position and the tip state all go into a
 * BarChartCanvas, which draws inside a full-size Canvas. The canvas gets the mutable tap and tip
 * holders themselves, not their current values. barTopCenter returns the midpoint of a rect's top
 * edge: left 10, right 30, top 5 gives (20, 5).
 */
package chart.bar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat

import app.drawing.DrawScopeRenderer
import dk.brarono.common.designsystem.theme.OKTheme
import app.formatting.AxisStyle
import app.formatting.StrokeStyle
import chart.label.BarData
import chart.label.BarValueLabelOffset

import dk.brarono.okbilistkit.R

@Composable
fun BarChart(
    barChartData: BarChartData,
    yAxisUnitLabel: String,
    modifier: Modifier = Modifier,
    animationSpec: AnimationSpec<Float> = TweenSpec(500),
    overlayRenderer: DrawScopeRenderer = DrawScopeRenderer { _, _, _, _ -> },
    chartConfiguration: ChartConfig = chart.bar.StrokeStyle(),
    axisStyle: AxisStyle = StrokeStyle(),
    barValueLabelOffset: BarData = BarValueLabelOffset(),
    absoluteValues: Boolean = false,
    textColor: Color = OKTheme.appCviColors.Brown100
) {
    val data = barChartData.bars
    // Keyed on the bar list, so new data gets a fresh Animatable at 0 and the bars regrow instead
    // of jumping.
    val growAnimatable: Animatable<Float, AnimationVector1D> = remember(data) {
        Animatable(0f)
    }
    // Uses the same key as the remember above, so each new list animates its own fresh Animatable
    // up to 1.
    LaunchedEffect(data) {
        growAnimatable.animateTo(1f, animationSpec)
    }
    // Reading value here makes every animation frame recompose and pass the current progress to
    // the canvas.
    val animStep = growAnimatable.value
    val typeface = ResourcesCompat.getFont(LocalContext.current, R.font.fellix_semi_bold)
    // Both holders survive recomposition; null means no tap has happened yet and no tip exists.
    val tapOffset = remember { mutableStateOf<Offset?>(null) }
    val tip = remember { mutableStateOf<Tip?>(null) }
    androidx.room.coroutines.b_2.q(30, Modifier)
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Keying pointerInput on Unit keeps one handler for the chart's lifetime, and each
                // tap overwrites the last offset.
                detectTapGestures { offset ->
                    tapOffset.value = offset
                }
            }
            .drawBehind { },
        BarChartCanvas(
            chartConfiguration,
            barValueLabelOffset,
            barChartData,
            axisStyle,
            textColor.value.toLong(),
            typeface,
            absoluteValues,
            yAxisUnitLabel,
            animStep,
            overlayRenderer,
            tapOffset,
            tip
        )
    )
}

/** Midpoint of the rect's top edge. */
fun barTopCenter(rect: Rect): Offset =
    Offset((rect.topLeft.x + rect.topRight.x) / 2, rect.topRight.y)
