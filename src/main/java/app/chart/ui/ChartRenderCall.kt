package app.chart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import dk.brarono.chartskit.data.ChartType

/**
 * Restart body that draws Chart again with the captured data, chart type, unit label and the
 * two colours.
 */
class ChartRenderCall(
    val data: ChartData,
    val chartType: ChartType,
    val text: String,
    val primaryColor: Color,
    val secondaryColor: Color,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        val body: @Composable () -> Unit = { Chart(data, chartType, text, primaryColor, secondaryColor) }
        // The lowest bit forces the restarted call to recompose rather than be skipped.
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
