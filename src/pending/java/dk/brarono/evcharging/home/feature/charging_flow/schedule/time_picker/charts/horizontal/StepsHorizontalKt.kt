/*
 * Lays out a horizontal chart of step bars under a y-axis legend. StepsHorizontal places the
 * legend text above the bars, which are pushed down by spaceBetweenStepsBar. StepHorizontal emits
 * one BarHorizontal for each entry in steps and leaves measuring and placing them to a
 * StepMeasurePolicy built from the same steps and itemSize.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.StepMeasurePolicy

@JvmField
val linkedMap: LinkedHashMap<Any?, Any?> = LinkedHashMap()

@Composable
fun StepsHorizontal(
    itemSize: Dp,
    steps: List<CoordinateData>,
    spaceBetweenStepsBar: Dp
) {
    Column {
        Row {
            Text(
                text = stringResource(R.string.EV_HOME_PRICES_CHART_Y_AXIS_LEGENG),
                modifier = Modifier.padding(top = 5.dp),
                style = OKTheme.cviTypography.subheadM.copy(fontWeight = FontWeight.W400)
            )
        }

        Row {
            Box(modifier = Modifier.padding(top = spaceBetweenStepsBar)) {
                // Each index comes from StepHorizontal, so the same steps list must feed both the
                // layout and this lookup.
                StepHorizontal(itemSize, steps) { BarHorizontal(steps[it]) }
            }
        }
    }
}

@Composable
fun StepHorizontal(
    itemSize: Dp,
    steps: List<CoordinateData>,
    content: @Composable (Int) -> Unit
) {
    // Keyed on steps and itemSize, so a new policy is created only when either of them changes,
    // not on every recomposition.
    val stepMeasurePolicy = remember(steps, itemSize) { StepMeasurePolicy(steps, itemSize) }
    Layout(
        contents = listOf {
            // All bars are emitted in index order inside one content group.
            steps.indices.forEach { index -> content(index) }
        },
        modifier = Modifier.padding(end = 2.dp),
        measurePolicy = stepMeasurePolicy,
    )
}
