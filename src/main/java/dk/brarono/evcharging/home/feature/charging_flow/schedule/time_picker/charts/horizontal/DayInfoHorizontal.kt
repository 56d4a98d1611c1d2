/*
 * Places day labels over a horizontal price chart: Today at the first bar and Tomorrow at the
 * first bar whose hour is zero. The base overload picks which labels to show and lays them out
 * with BarMeasurePolicy2. The other overload only supplies a Text for each label, and each label
 * is a DayInfoData of bar index, day and bar.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import app.chart.bar.BarData
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import java.time.Duration
import kotlin.math.abs

/**
 * Default label: the day's enum name as text, moved down by offset dp.
 */
@Composable
fun DayInfoHorizontal(
    prices: List<BarData>,
    offset: Float,
    spaceBetweenDp: Float,
    gapWidthDp: Float
) {
    DayInfoHorizontal(
        prices = prices,
        spaceBetweenDp = spaceBetweenDp,
        gapWidthDp = gapWidthDp,
        labelContent = { label ->
            Text(
                text = label.type.name,
                modifier = Modifier.offset(y = offset.dp)
            )
        }
    )
}

/**
 * Base composable that contains all measurement and layout logic
 */
@Composable
fun DayInfoHorizontal(
    prices: List<BarData>,
    spaceBetweenDp: Float,
    gapWidthDp: Float,
    labelContent: @Composable (DayInfoData) -> Unit
) {
    val gapWidthPx = td_2.e(gapWidthDp)

    // Null only when prices is empty.
    val todayMidnight = prices.firstOrNull()?.let { DayInfoData(0, DayInfoHorizontal.Today, it) }

    // The index from withIndex is the bar's position in prices, so a first bar at hour 0 gives
    // both labels index 0.
    val tomorrowMidnight = prices.withIndex()
        .firstOrNull { it.value.time.hour == 0 }
        ?.let { (tomorrowIndex, priceData) -> DayInfoData(tomorrowIndex, DayInfoHorizontal.Tomorrow, priceData) }

    val selectedPrices = buildList {
        if (tomorrowMidnight == null) {
            todayMidnight?.let { add(it) }
        } else if (todayMidnight == null) {
            add(tomorrowMidnight)
        }else{

        // show both labels only if there are more than 3 hours between the times
        val shouldShowBoth = abs(Duration.between(todayMidnight.data.time, tomorrowMidnight.data.time).toHours()) > 3

        // Tomorrow always shows when found, and Today joins only when its bar is more than 3 hours
        // away: a start at 18:00 gives 6 hours and both show, a start at 22:00 gives 2 and
        // Tomorrow shows alone, and the same bar gives 0.
        if (shouldShowBoth) {
            add(todayMidnight)
        }

        add(tomorrowMidnight)
    }}


    val contentWithLabels = @Composable {
        selectedPrices.forEach { label ->
            labelContent(label)
        }
    }

    // Rebuilt only when one of these keys changes, not on every recomposition.
    val measurePolicy = remember(gapWidthPx, prices, spaceBetweenDp, selectedPrices) {
        BarMeasurePolicy2(
            gapWidthPx,
            prices,
            spaceBetweenDp.dp,
            ArrayList()
        )
    }

    Layout(
        contents = listOf(contentWithLabels),
        modifier = Modifier.padding(end = 8.dp),
        measurePolicy = measurePolicy
    )
}

/**
 * The day a chart label names.
 */
enum class DayInfoHorizontal {
    Today,
    Tomorrow
}
