package dk.brarono.profile.user.homecharger

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import chart.bar.SimpleBarChart
import chart.bar.SimpleBarChartData

/**
 * Stand-in for the price chart while prices are awaited or failed: the chart's bars in one flat
 * gray, at the same size and place as the loaded chart.
 */
@Composable
fun PricingShimmerContent(chart: SimpleBarChartData, panelState: HomeChargerBase) {
    SimpleBarChart(
        data = chart,
        brush = SolidColor(Color.LightGray),
        barSpacing = 4f,
        barHeight = 5,
        growAnimation = false,
        emptySlotText = "",
        scrollEnabled = false,
        labelSpacing = 0f,
        alignment = Arrangement.End,
    )
}
