package dk.brarono.evcharging.pricing

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.chart.bar.BarColors
import app.chart.bar.BarData
import app.chart.bar.BarDataValue
import app.chart.bar.ElectricityGraphData
import app.theme.SemanticColors
import chart.bar.SimpleBarChartData
import chart.bar.SimpleBarChartEntry
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Scales relative heights so the tallest bar reaches 90% of the chart height.
 */
const val BAR_HEIGHT_ADJUSTMENT_FACTOR = 0.9f

val chartData: List<Float> =
    listOf(
        15f, 18f, 12f, 18f, 16f,
        17f, 19f, 20f, 17f, 15f,
        13f, 9f, 7f, 5f, 3f,
        2.8f, 3.5f, 5f, 6f, 8f,
        11f, 10f, 11f, 9f, 13f,
        15f, 11f, 13f, 10f, 9f,
        7f, 7f, 9f, 6f, 5f
    )

internal fun emptyBarChartDataGenerator(chartData: List<Float>): SimpleBarChartData {
    val startTime = Calendar.getInstance().apply { time = Date() }

    val chartEntries =
        chartData.mapIndexed { csvIndex, data ->
            startTime.add(Calendar.HOUR_OF_DAY, 1) // Increment the hour for each data point
            // The label is the position in the list, not the clock hour.
            val formattedHour = if (csvIndex < 10) "0$csvIndex" else "$csvIndex"
            val testData = data / 100f

            SimpleBarChartEntry(
                value = testData,
                relativeHeight = ((data * 100) / 2000) * BAR_HEIGHT_ADJUSTMENT_FACTOR,
                time = startTime.time,
                label = formattedHour
            )
        }
    return SimpleBarChartData(chartEntries, null, null)
}

internal fun paddedHour(hour: Int): String {
    // Only values of 24 or more are wrapped. For example, 27 becomes "03".
    val normalizedHour = if (hour >= 24) hour % 24 else hour
    return if (normalizedHour < 10) "0$normalizedHour" else "$normalizedHour"
}

internal fun List<RennoFenElectricityHourPrice>.toElectricityGraphData(
    startDate: Date?,
    endDate: Date?
): ElectricityGraphData {
    // Empty input returns no bars at all, not a row of placeholders.
    if (this.isEmpty()) return ElectricityGraphData(emptyList(), startDate, endDate)
    val desiredSize = 35
    val bufferSize = 3
    val barDataList = mutableListOf<BarData>()
    this.forEachIndexed { index, price ->
        val instant = price.time?.toInstant() ?: return@forEachIndexed
        val dateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
        val isBeforeStartDate = startDate?.toInstant()?.let { instant.isBefore(it) }
        val isAfterEndDate = endDate?.toInstant()?.let { instant.isAfter(it) }
        // Both dates must be set. isBefore and isAfter are strict, so prices exactly at the start
        // or end count as within range.
        val isWithinRange =
            startDate != null &&
                endDate != null &&
                isBeforeStartDate != true &&
                isAfterEndDate != true

        barDataList.add(
            BarData(
                barIndex = index,
                xAxisIndex = index,
                isPlaceholder = false,
                time = dateTime,
                data =
                    BarDataValue(
                        totalValue = (price.details?.total ?: 0) / 100f,
                        actualValue = (price.details?.total ?: 0) / 100f,
                        colors = BarColors(),
                        isNewDay = dateTime.hour == 0,
                        // Update selection status based on date range check
                        isSelected = isWithinRange
                    )
            )
        )
    }

    // A negative count makes repeat add nothing, so lists longer than 35 bars are not padded or
    // trimmed. For example, 30 bars get 5 placeholders here.
    if (barDataList.isEmpty()) return ElectricityGraphData(emptyList(), startDate, endDate)
    val missingItems = desiredSize - barDataList.size
    repeat(missingItems) {
        // Each placeholder is one hour after the current last bar, so the timeline stays hourly
        // past the real data.
        val previnginst = barDataList.last().time.plusHours(1)
        barDataList.add(
            BarData.createPlaceholder(
                previnginst
            )
        )
    }

    // These 3 placeholders are always added after padding, so 30 bars end up as 38 in total.
    repeat(bufferSize) {
        val previnginst = barDataList.last().time.plusHours(1)
        barDataList.add(
            BarData.createPlaceholder(
                previnginst
            )
        )
    }

    return ElectricityGraphData(prices = barDataList, startDate = startDate, endDate = endDate)
}

internal fun List<RennoFenElectricityHourPrice>.toHorizontalSeperatorRelativeHeight(): Float {
    // maxOf requires a non-empty list.
    val maxPriceInOre = this.maxOf { it.priceInOre }
    if (maxPriceInOre == 0) return 0f
    // For example, prices 100, 200 and 300 give 200 / 300 × 0.9 = 0.6.
    return (this.map { it.priceInOre }.average().toFloat() / maxPriceInOre.toFloat()) * BAR_HEIGHT_ADJUSTMENT_FACTOR
}

internal fun List<RennoFenElectricityHourPrice>.toSimpleBarChartData(
    brush: Brush,
    secondaryBrush: Brush? = null,
    dateRange: List<RennoFenElectricityHourPrice>? = null,
    activeXAxisColor: Color? = null,
    selectedStartTime: Date? = null,
    selectedEndTime: Date? = null,
    xAxisTextColor: Color = SemanticColors.Sunflower,
    isInitialDataModified: Boolean = false,
    isEndDateSet: Boolean = false
): SimpleBarChartData {
    // Find the max value in the dataset to scale the bar heights accordingly
    val highestValue = this.maxOfOrNull { it.priceInOre }?.toFloat() ?: 0f

    // The time of the first entry is the starting point for the x-axis labels
    val startTime: Date? = this.firstOrNull()?.time

    // Calendar set to the first entry's time
    val calendar =
        if (startTime != null) {
            Calendar.getInstance().apply {
                time = startTime
            }
        } else {
            // Fallback to the current time in the Danish locale if no data is available
            Calendar.getInstance(Locale("da", "DK"))
        }

    // Hour of day the x-axis labels start from
    val startHour = calendar.get(Calendar.HOUR_OF_DAY)

    // Map the data to SimpleBarChartEntry, labelling each bar with its hour of day
    val chartData =
        this.mapIndexed { index, price ->
            val entryTime = price.time
            // Hours past midnight wrap around. For example, startHour 22 and index 3 gives 25,
            // which is labelled "01".
            val xAxisText = paddedHour(index + startHour) // Start from the startHour, pad if needed

            val defaultColor = listOf(Color.LightGray, Color.LightGray)
            val defaultBrush = Brush.linearGradient(defaultColor)
            // Unselected bars use secondaryBrush, or light gray when none is given.
            val appliedBrush = secondaryBrush ?: defaultBrush

            // Pick the brush and selection state based on the entryTime being included in the date range
            val (barBrush, isSelected) = when {
                dateRange == null -> {
                    // Without a date range every entry is selected
                    brush to true
                }

                dateRange.isEmpty() -> {
                    // An empty date range selects nothing
                    appliedBrush to false
                }
                else -> {
                    // Check if entryTime is part of the dateRange
                    val isTimeContained = entryTime?.let { time ->
                        // Without an end time, every entry from the start of the date range on is selected
                        if(time>=dateRange.first().time && !isEndDateSet) {
                            return@let true
                        }else{
                            // Compare the `time` with the map of `time` values in the `dateRange`
                            dateRange.contains(price) &&
                                dateRange.map { it.time }
                                    .contains(time)
                        }
                    } ?: false

                    // Apply `brush` if `entryTime` is contained in the `dateRange`
                    if (isTimeContained) brush to true
                    else appliedBrush to false
                }
            }
            // For example, 245 becomes 2.45.
            val height = price.priceInOre / 100f
            // An entry without a time is placed at the current moment.
            val time = entryTime ?: Date()
            // For example, 150 with a highest value of 200 gives 0.75 × 0.9 = 0.675.
            val relativeHeight =
                if (highestValue != 0f) (price.priceInOre / highestValue) * BAR_HEIGHT_ADJUSTMENT_FACTOR else 0f
            SimpleBarChartEntry(
                value = height,
                time = time,
                relativeHeight = relativeHeight,
                label = xAxisText,
                isSelected = isSelected,
                barColor = barBrush,
                xAxisTextColor = xAxisTextColor // Use the provided text color
            )
        }
    // Return the final chart data
    return SimpleBarChartData(
        entries = chartData,
        selectedStartTime = selectedStartTime,
        selectedEndTime = selectedEndTime
    )
}
