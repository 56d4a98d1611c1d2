package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * Restart body that draws SelectedSectionHorizontal again with the captured count, width and
 * colour.
 */
class BarLambda(
    val count: Int,
    val changed: Int,
    val width: Float,
    val color: Color,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        val body: @Composable () -> Unit = { SelectedSectionHorizontal(count, width, color) }
        // The lowest bit forces the restarted call to recompose rather than be skipped.
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
