/*
 * Ties a bar's index and day-info kind to its chart BarData.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import app.chart.bar.BarData

data class DayInfoData(
    val index: Int,
    val type: DayInfoHorizontal,
    val data: BarData
)
