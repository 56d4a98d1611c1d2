/*
 * Keeps the slot layout's arguments, including eight slot contents, so the chart's layout can run
 * again later; invoke hands them all to the slot-taking TimeSelectorPriceChart with the composer
 * it is given.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Restart body that lays out the price chart's slots again with the captured modifier, offsets,
 * counts and slot contents.
 */
class TimeSelectorLayoutLambda(
    val modifier: Modifier,
    val leftPadding: Dp,
    val rightPadding: Dp,
    val columns: Int,
    val rows: Int,
    val leadingContent: @Composable (Int) -> Unit,
    val trailingContent: @Composable (Int) -> Unit,
    val headerContent: @Composable () -> Unit,
    val barContent: @Composable () -> Unit,
    val legendContent: @Composable () -> Unit,
    val labelContent: @Composable () -> Unit,
    val footerContent: @Composable () -> Unit,
    val emptyContent: @Composable () -> Unit,
    val changed: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {

    /**
     * Only the stored changed is used, with bit 0 set (6 becomes 7); changedFlags is not read.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The arguments go in constructor order: the modifier, the two paddings, columns and rows,
        // then the leading and trailing content, which take an Int, and the six parameterless
        // slots.
        val body: @Composable () -> Unit = {
            TimeSelectorPriceChart(
                modifier, leftPadding, rightPadding, columns, rows, leadingContent, trailingContent,
                headerContent, barContent, legendContent, labelContent, footerContent, emptyContent
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
