/*
 * Draws the pricing area of a home-charger card. For a Data state it renders the constructor's bar
 * chart, rescaled so no bar falls below a minimum height. For ClickHandler or
 * HomeChargerPaymentType states it shows a shimmering placeholder built from the same chart and
 * panel state. Because it is an extension on AnimatedContentScope, it has to be called from inside
 * an AnimatedContent content lambda.
 */
package dk.brarono.profile.user.homecharger

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import chart.bar.SimpleBarChart
import chart.bar.SimpleBarChartData
import ui2.LoadingShimmerEffect
import dk.brarono.profile.user.homecharger.Data as HomeChargerPricingData

class PricingAnimatedContent(
    val chart: SimpleBarChartData,
    val density: Dp,
    val panelState: HomeChargerBase,
) {
    @Composable
    fun AnimatedContentScope.invoke(state: HomeChargerBase) {
        // The state only picks the branch; both branches draw from the chart given to the
        // constructor.
        when (state) {
            is HomeChargerPricingData -> {
                val minBarHeight = 11.dp
                var normalizedChart = chart
                val entries = chart.entries

                // An empty chart passes through unchanged, which also keeps minOf and maxOf from
                // throwing on an empty list.
                if (entries.isNotEmpty()) {
                    val minHeight = entries.minOf { it.relativeHeight }
                    val maxHeight = entries.maxOf { it.relativeHeight }
                    val existingRange = maxHeight - minHeight
                    // When every bar has the same height the range is zero; using 1 avoids a
                    // division by zero and puts every bar at exactly the minimum ratio.
                    val validExistingRange = if (existingRange == 0f) 1f else existingRange
                    // Dp divided by Dp gives a plain Float: the minimum bar height as a fraction
                    // of density.
                    val minHeightRatio = minBarHeight / density
                    val rangeFactor = 1f - minHeightRatio

                    // Rescale the bars so the lowest one still keeps the minimum bar height
                    normalizedChart = chart.copy(
                        entries = entries.map {
                            // Example: heights 0.2, 0.6 and 1.0 with density 110.dp give a ratio
                            // of 0.1 and a factor of 0.9, so the bars become 0.1, 0.55 and 1.0.
                            it.copy(
                                relativeHeight = (it.relativeHeight - minHeight) / validExistingRange * rangeFactor +
                                    minHeightRatio,
                            )
                        },
                    )
                }

                SimpleBarChart(
                    data = normalizedChart,
                    barHeight = 5,
                    growAnimation = false,
                    emptySlotText = "",
                    scrollEnabled = false,
                    highlighted = true,
                    labelSpacing = 0f,
                    alignment = Arrangement.End,
                    barSpacing = 4f,
                )
            }
            ClickHandler, HomeChargerPaymentType -> {
                LoadingShimmerEffect {
                    PricingShimmerContent(chart, panelState)
                }
            }
        }
    }
}
