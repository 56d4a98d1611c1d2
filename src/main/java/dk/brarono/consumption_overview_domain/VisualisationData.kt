/*
 * Sealed family of serializable chart payloads whose bar and line variants each carry their
 * points, a visualisation type string, a name and axis bounds. The SerialName annotations map the
 * Kotlin property names to different serialized keys.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class VisualisationData {
    /**
     * The bar variant bounds only the vertical axis.
     */
    @Serializable
    data class BarChartVisualisationData(
        @SerialName("columns")
        val barChartColumnList: List<BarChartColumn>,
        @SerialName("sheetVisualizationType")
        val visualisationType: String,
        @SerialName("visualizationName")
        val visualisationName: String,
        val verticalMin: Double,
        val verticalMax: Double,
    ) : VisualisationData()

    /**
     * The line variant uses LineChartColumn as its points and adds horizontal bounds.
     */
    @Serializable
    data class LineChartVisualisationData(
        @SerialName("lineChartPoints")
        val lineChartPointList: List<LineChartColumn>,
        @SerialName("sheetVisualizationType")
        val visualisationType: String,
        @SerialName("visualizationName")
        val visualisationName: String,
        val verticalMin: Double,
        val verticalMax: Double,
        val horizontalMin: Double,
        val horizontalMax: Double,
    ) : VisualisationData()
}
