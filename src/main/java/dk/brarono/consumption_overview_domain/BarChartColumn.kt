package dk.brarono.consumption_overview_domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This data class contains only the information about a column of a bar chart
 */
@Serializable
data class BarChartColumn(
    @SerialName("value") val columnValue: Double,
    @SerialName("text") val columnText: String,
    @SerialName("label") val columnLabel: String,
)
