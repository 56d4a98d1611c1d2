/*
 * Serializable line-chart point pairing numeric x and y values with display labels.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.Serializable

@Serializable
data class LineChartColumn(
    val xValue: Double,
    val yValue: Double,
    val xLabel: String,
    val yLabel: String
)
