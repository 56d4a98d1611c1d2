package chart.bar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

/**
 * Restart body that draws SimpleBarChart again with the captured arguments, in its parameter
 * order: data, brush, bar spacing, bar height, grow animation, label interval, empty-slot text,
 * scrolling, highlighting, label spacing, alignment and corner radius.
 */
class BrushRowContent(
    val state: SimpleBarChartData,
    val brush: Brush?,
    val width: Float,
    val color: Int,
    val enabled: Boolean,
    val spacing: Int,
    val label: String,
    val visible: Boolean,
    val clickable: Boolean,
    val height: Float,
    val arrangement: Arrangement.Horizontal,
    val padding: Dp,
    val changed: Int,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedArg: Int) {
        val body: @Composable () -> Unit = {
            SimpleBarChart(state, brush, width, color, enabled, spacing, label, visible, clickable, height, arrangement, padding)
        }
        // The lowest bit forces the restarted call to recompose rather than be skipped.
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
