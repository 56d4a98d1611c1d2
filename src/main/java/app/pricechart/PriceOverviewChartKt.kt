@file:JvmName("PriceOverviewChartKt")

package app.pricechart

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import chart.bar.SimpleBarChartData

/** The price chart of the charging flow, sized from the constraints of its box. */
@Composable
fun PriceOverviewChart(data: SimpleBarChartData, modifier: Modifier) {
    BoxWithConstraints(modifier) {
        PriceChartLambda(data, 0).invoke(this)
    }
}
