package chart.bar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

/**
 * Restart body that draws SimpleBarChartImpl again with the captured arguments, in its parameter
 * order: data, grow animation, label interval, bar spacing, bar height, empty-slot text, brush,
 * scrolling, highlighting, label spacing, alignment and corner radius.
 */
class BrushColumnContent(
    val state: SimpleBarChartData,
    val enabled: Boolean,
    val color: Int,
    val width: Float,
    val spacing: Int,
    val label: String,
    val brush: Brush?,
    val visible: Boolean,
    val clickable: Boolean,
    val height: Float,
    val arrangement: Arrangement.Horizontal,
    val padding: Dp,
    val changed: Int,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedArg: Int) {
        val body: @Composable () -> Unit = {
            SimpleBarChartImpl(state, enabled, color, width, spacing, label, brush, visible, clickable, height, arrangement, padding)
        }
        // The lowest bit forces the restarted call to recompose rather than be skipped.
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
