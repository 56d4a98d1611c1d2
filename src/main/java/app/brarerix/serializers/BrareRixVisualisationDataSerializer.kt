/*
 * Chooses between bar-chart and line-chart VisualisationData by checking which data key the JSON
 * object contains. columns is checked first, so an object with both keys decodes as a bar chart;
 * an object with neither throws IllegalArgumentException.
 */
package app.brarerix.serializers

import dk.brarono.consumption_overview_domain.VisualisationData
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Only key presence matters, so a columns key set to null still selects the bar-chart serializer.
 */
object BrareRixVisualisationDataSerializer: JsonContentPolymorphicSerializer<VisualisationData>(VisualisationData::class){
    // The chart kind is told apart by which data key is present.
    override fun selectDeserializer(element: JsonElement) = if (element.jsonObject.containsKey("columns")) VisualisationData.BarChartVisualisationData.serializer() else if (element.jsonObject.containsKey("lineChartPoints")) VisualisationData.LineChartVisualisationData.serializer() else throw IllegalArgumentException()
}
