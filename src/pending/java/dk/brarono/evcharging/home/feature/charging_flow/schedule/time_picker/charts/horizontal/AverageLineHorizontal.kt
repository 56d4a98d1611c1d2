/*
 * Composes the horizontal chart's average line. The modifier is wrapped into LambdaDispatcher
 * content, which a Layout measures with SelectedSectionMeasurePolicy. The policy also receives an
 * Animatable that starts at 0 and is driven by ScrollPulseEffect. The policy is remembered and
 * rebuilt only when stepSize, maxValue or the animatable change.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

import unnamed.LambdaDispatcher

@Composable
fun AverageLineHorizontal(
    modifier: Modifier,
    maxValue: Float,
    stepSize: Float,
) {
    HorizontalChartAverageLineLayout(maxValue, stepSize, LambdaDispatcher(modifier, 9))
}

@Composable
fun HorizontalChartAverageLineLayout(
    maxValue: Float,
    stepSize: Float,
    updatedContent: @Composable () -> Unit,
) {
    val animatable = remember {
        Animatable(0.0f)
    }
    // The constant null key starts this effect once when the composable enters composition and
    // never restarts it on recomposition.
    LaunchedEffect(null) {
        ScrollPulseEffect(animatable)
    }
    val contents = listOf<@Composable () -> Unit>({ updatedContent() })
    val measurePolicy = remember(stepSize, maxValue, animatable) {
        SelectedSectionMeasurePolicy(stepSize, maxValue, animatable)
    }
    Layout(contents = contents, measurePolicy = measurePolicy)
}
