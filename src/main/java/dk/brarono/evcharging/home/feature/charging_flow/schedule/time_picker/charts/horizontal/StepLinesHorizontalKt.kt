/*
 * Emits one shared chart element per step value and lays them out with StepsMeasurePolicy, which
 * is rebuilt only when steps changes.
 */
@file:JvmName("StepLinesHorizontalKt")

package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout

@Composable
fun StepsLineHorizontal(steps: List<Float>) = StepsLineHorizontal(
    steps,
    ChartComposables.chartLambda
)

@Composable
private fun StepsLineHorizontal(steps: List<Float>, content: @Composable (Float) -> Unit) {
    val stepsMeasurePolicy = remember(steps) { StepsMeasurePolicy(steps = steps) }

    // A single content group is passed, so the policy reads it as measurables[0].
    Layout(
        contents = listOf({ steps.forEach { content(it) } }),
        measurePolicy = stepsMeasurePolicy
    )
}
